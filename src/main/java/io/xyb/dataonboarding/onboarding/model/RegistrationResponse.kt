/*
 * Maps the server's registration reply, whose fields are all nullable, and converts it to a
 * RegistrationEntity for the rest of the app.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.RegistrationEntity

@JsonClass(generateAdapter = true)
data class RegistrationResponse(
    @Json(name = "session_token") val sessionToken: String?,
    @Json(name = "device_verification_id") val deviceVerificationId: Int?,
    @Json(name = "email") val email: String?,
    @Json(name = "country_code") val countryIso3: String?

) : BaseResponse<RegistrationEntity>() {
    /**
     * A missing or null device_verification_id becomes -1; the other three fields pass through and
     * may be null.
     */
    override fun toEntity(): RegistrationEntity {
        return RegistrationEntity(deviceVerificationId ?: -1, sessionToken, email, countryIso3)
    }
}
