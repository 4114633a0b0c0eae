/*
 * Carries a reason category and accompanying text. otherText is non-null, so every category must
 * supply it.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReasonRequest (
    @Json(name = "value") val value: ReasonCategory,
    @Json(name = "other_text") val otherText: String
) {

    /**
     * Moshi matches these constants to JSON by their names.
     */
    enum class ReasonCategory {
        SPENDING,
        SAVINGS,
        BALANCE,
        OTHER
    }
}
