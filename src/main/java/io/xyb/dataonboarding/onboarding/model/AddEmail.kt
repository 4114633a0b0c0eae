/*
 * Moshi request body holding email, session token and country. Its adapter also reads and writes a
 * reference property inherited from Request.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class AddEmail(
    @Json(name = "email") val email: String,
    @Json(name = "session_token") val sessionToken: String,
    @Json(name = "country") val country: String,
) : Request()
