/*
 * Request body carrying only a public key, under the pub_key JSON name.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetPasscodeChallengeRequest(
    @Json(name = "pub_key")
    val publicKey: String,
) : Request()
