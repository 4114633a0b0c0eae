/*
 * Response to client registration that turns its JSON fields into a RegisterClientEntity.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.RegisterClientEntity

@JsonClass(generateAdapter = true)
data class RegisterClientResponse(
    @Json(name = "authentication_token")
    val authentication: String?,
    @Json(name = "quaritec_reference")
    val quaritecReference: String?
) : BaseResponse<RegisterClientEntity>() {

    /**
     * Prefixes the token with "Bearer ", so "abc" becomes "Bearer abc", and turns a null reference
     * into an empty string.
     */
    override fun toEntity(): RegisterClientEntity {
        return RegisterClientEntity(authentication?.let { "Bearer $it" } ?: "", quaritecReference ?: "")
    }
}
