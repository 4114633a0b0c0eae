/*
 * Holds the seven address fields of an address update, each a non-null string under the snake_case
 * key named in its Json annotation; "country" carries countryIso3.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateAddressData(
        @Json(name = "state")
        val state: String,
        @Json(name = "house_nr")
        val houseNr: String,
        @Json(name = "street")
        val street: String,
        @Json(name = "city")
        val city: String,
        @Json(name = "post_code")
        val postCode: String,
        @Json(name = "country")
        val countryIso3: String,
        @Json(name = "apartment_number")
        val apartmentNumber: String,
)
