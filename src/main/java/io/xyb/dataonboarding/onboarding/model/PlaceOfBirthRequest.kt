/*
 * Request body with a required country of birth plus an optional city and place identifier, each
 * serialised under its own snake_case key.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class PlaceOfBirthRequest(
    @Json(name = "country_of_birth") val countryOfBirthIso3: String,
    @Json(name = "city_of_birth") val cityOfBirth: String?,
    @Json(name = "place_of_birth_google_place_id") val placeOfBirthGooglePlaceId: String?
) : Request()
