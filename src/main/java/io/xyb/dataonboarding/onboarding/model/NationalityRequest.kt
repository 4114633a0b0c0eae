/*
 * Request body that serialises countryIso3 under the JSON key country.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class NationalityRequest(
    @Json(name = "country") val countryIso3: String
) : Request()
