/*
 * Request body with a device fingerprint and session token under snake_case JSON keys, handled by
 * a generated Moshi adapter.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
public data class AcknowledgeSelfieRequest(
  @Json(name = "device_fingerprint")
  public val deviceFingerprint: String,
  @Json(name = "session_token")
  public val sessionToken: String
) : Request()
