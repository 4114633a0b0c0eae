/*
 * Holds a company reference's type and value, both nullable, read from the company_reference_type
 * and value JSON keys.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyReference(
    @Json(name = "company_reference_type")
    val type: String?,
    @Json(name = "value")
    val value: String?
)
