/*
 * Describes the JSON body sent to register an invite code together with a session token, where the
 * country is optional.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RegisterInviteCodeRequest(
    @Json(name = "code") val inviteCode: String,
    @Json(name = "session_token") val token: String,
    @Json(name = "country_iso3") val countryIso3: String?,
    @Json(name = "version") val version: String
) : Request() {
    companion object {
        /**
         * Sets version to the fixed string "2", so callers supply only the code, the token and the
         * country.
         */
        fun create(inviteCode: String, token: String, countryIso3: String?) =
            RegisterInviteCodeRequest(inviteCode, token, countryIso3, "2")
    }
}
