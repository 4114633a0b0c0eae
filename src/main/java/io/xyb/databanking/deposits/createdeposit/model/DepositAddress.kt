/*
 * Postal address mapped to and from snake_case JSON keys by Moshi; only the first address line and
 * post code must be non-null.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositAddress(
        @Json(name = "country") val country: String?,
        @Json(name = "address_line_one") val addressLineOne: String,
        @Json(name = "address_line_two") val addressLineTwo: String?,
        @Json(name = "post_code") val postCode: String,
        @Json(name = "city") val city: String?,
        @Json(name = "state") val state: String?
)
