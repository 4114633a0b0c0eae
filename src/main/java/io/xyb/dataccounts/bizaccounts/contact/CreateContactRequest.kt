/*
 * Request body carrying a contact's required name and email under the JSON keys name and email.
 */
package io.xyb.dataccounts.bizaccounts.contact

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class CreateContactRequest(
        @Json(name = "name")
        val name: String,
        @Json(name = "email")
        val email: String
) : Request()
