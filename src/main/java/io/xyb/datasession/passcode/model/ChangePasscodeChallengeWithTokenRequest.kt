/*
 * Request body pairing a change token with a public key, under the change_token and pub_key JSON
 * names.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangePasscodeChallengeWithTokenRequest(
    @Json(name = "change_token")
    val changeToken: String,
    @Json(name = "pub_key")
    val publicKey: String,
) : Request()
