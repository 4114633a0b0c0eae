/*
 * Contact entry whose contact_type key maps to contactType; both fields are required strings.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyContact(
    val value: String,
    @Json(name = "contact_type")
    val contactType: String,
)
