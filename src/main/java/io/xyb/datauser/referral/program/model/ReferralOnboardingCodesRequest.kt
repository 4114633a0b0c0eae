/*
 * Request body carrying the session token, serialized under the JSON key session_token and
 * extending the shared Request type.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ReferralOnboardingCodesRequest(
    /**
     * 会话Token.
     */
    @Json(name = "session_token") val token: String,

    ) : Request() {


}
