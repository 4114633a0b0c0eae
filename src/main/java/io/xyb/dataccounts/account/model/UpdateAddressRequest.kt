/*
 * Request body for an address change: a change token, an address type string, and the address
 * fields under the key "data".
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class UpdateAddressRequest(
        @Json(name = "change_token")
        val changeToken: String,
        @Json(name = "address_type")
        val addressType: String,
        @Json(name = "data")
        val data: UpdateAddressData
) : Request()
