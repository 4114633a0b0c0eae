/*
 * Declares the body of a contact-account update request, with each property mapped to a snake_case
 * JSON key; one more reference field comes from Request.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class UpdateContactAccountRequest(
    @Json(name = "contact_id")
    val id: Long,
    @Json(name = "alias")
    val alias: String?,
    @Json(name = "contact_account_id")
    val contactAccountId: Long,
    @Json(name = "coordinates")
    val coordinates: Map<String, Any>,
    @Json(name = "dynamic_currencies")
    val dynamicCurrencies: List<String>,
) : Request()
