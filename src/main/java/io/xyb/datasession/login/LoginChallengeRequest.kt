/*
 * Body for the challenge call: an optional device and a required public key, serialized as
 * "device" and "pub_key".
 */
package io.xyb.datasession.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.Device

@JsonClass(generateAdapter = true)
data class LoginChallengeRequest(
    @Json(name = "device") val device: Device?,
    @Json(name = "pub_key") val publicKey: String
) : Request()
