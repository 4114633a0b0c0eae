/*
 * Request body that is sent as "public_key", plus the inherited nullable "quaritec_reference".
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetForgotPasscodeChallengeRequest(
    @Json(name = "public_key") val publicKey: String
) : Request()
