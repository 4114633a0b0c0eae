/*
 * Three required strings that Moshi maps to and from the keys signature, protocol_version and
 * signed_message.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenData(
        @Json(name = "signature") val signature: String,
        @Json(name = "protocol_version") val protocolVersion: String,
        @Json(name = "signed_message") val signedMessage: String
)
