/*
 * Two required strings: type is read from the upper-case COMPANY_REFERENCE_TYPE key, and value
 * from value.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyReferenceValue(
    @Json(name = "COMPANY_REFERENCE_TYPE")
    val type: String,
    @Json(name = "value")
    val value: String,
)
