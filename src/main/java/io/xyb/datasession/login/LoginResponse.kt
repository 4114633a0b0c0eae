/*
 * Holds the login reply under its JSON key names and maps it to a LoginEntity through toEntity,
 * replacing absent values with defaults.
 */
package io.xyb.datasession.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.LoginEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "username")
    val quaritecReference: String?,

    @Json(name = "access_token")
    val accessToken: String?,

    @Json(name = "is_first_login_on_this_device")
    val isFirstLoginOnThisDevice: Boolean?,

    @Json(name = "is_video_call_us")
    val isVideoCallUs: Boolean?,

    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,

    @Json(name = "attempts")
    val attempts: Int?
) : BaseResponse<LoginEntity>() {

    /**
     * Null flags become false and a null attempts becomes 0, so {"attempts": null} gives an entity
     * with 0 attempts. The arguments are positional, and termsAccepted is passed before
     * isVideoCallUs.
     */
    override fun toEntity(): LoginEntity = LoginEntity(
        quaritecReference,
        accessToken,
        isFirstLoginOnThisDevice ?: false,
        termsAccepted ?: false,
        isVideoCallUs ?: false,
        attempts ?: 0
    )
}
