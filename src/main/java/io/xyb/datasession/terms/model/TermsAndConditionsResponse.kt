/*
 * Holds the terms HTML and the optional changelog HTML decoded by Moshi, and converts them into a
 * TermsAndConditions entity through toEntity.
 */
package io.xyb.datasession.terms.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import terms.TermsAndConditions

@JsonClass(generateAdapter = true)
data class TermsAndConditionsResponse(
    @Json(name = "terms_and_conditions_html")
    val termsHtml: String,
    @Json(name = "terms_changelog_html")
    val termsChangelogHtml: String?
) : BaseResponse<TermsAndConditions>(), Serializable {
    /**
     * The non-null terms HTML is copied as is, while a null changelog becomes an empty string.
     */
    override fun toEntity(): TermsAndConditions {
        return TermsAndConditions(
            termsHtml = termsHtml,
            termsChangelog = termsChangelogHtml.orEmpty()
        )
    }
}
