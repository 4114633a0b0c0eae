/*
 * Request body wrapping one updated business contact under the JSON key updated_contact.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BizUpdateContactRequest(
    @Json(name = "updated_contact")
    val updatedContact: BusinessContact
): Request()
