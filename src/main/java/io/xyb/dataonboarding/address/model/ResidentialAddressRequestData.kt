/*
 * Carries the eight residential address fields, each stored under a snake_case JSON key such as
 * house_nr or post_code.
 */
package io.xyb.dataonboarding.address.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a non-null String, so the adapter rejects any missing or null value.
 */
@JsonClass(generateAdapter = true)
data class ResidentialAddressRequestData(
    @Json(name = "state")
    val state: String,
    @Json(name = "house_nr")
    val houseNr: String,
    @Json(name = "apartment_number")
    val apartmentNumber: String,
    @Json(name = "street")
    val street: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "post_code")
    val postCode: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "preferred_language")
    val preferredLanguage: String
)
