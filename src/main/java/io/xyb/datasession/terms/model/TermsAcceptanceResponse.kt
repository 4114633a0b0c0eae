/*
 * Decodes the terms_valid_from_date JSON field with a generated Moshi adapter and converts it into
 * a TermsAcceptance entity through toEntity.
 */
package io.xyb.datasession.terms.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import terms.TermsAcceptance

@JsonClass(generateAdapter = true)
data class TermsAcceptanceResponse(
    @Json(name = "terms_valid_from_date")
    val termsValidFrom: String?
) : BaseResponse<TermsAcceptance>(), Serializable {
    /**
     * A missing or null date becomes an empty string, so the entity never holds null.
     */
    override fun toEntity(): TermsAcceptance {
        return TermsAcceptance(
            termsValidFrom = termsValidFrom.orEmpty()
        )
    }
}
