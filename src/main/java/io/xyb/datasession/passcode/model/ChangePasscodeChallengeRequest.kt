/*
 * Request body carrying a public key, serialized under the pub_key JSON name.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangePasscodeChallengeRequest(
    @Json(name = "pub_key")
    val publicKey: String,
) : Request()
