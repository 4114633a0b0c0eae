/*
 * Describes the JSON body that starts a selfie session, mapping three required strings to
 * snake_case keys under Request.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class StartSelfieSessionRequest(
    @Json(name = "device_fingerprint") val deviceFingerprint: String,
    @Json(name = "application_id") val applicationId: String,
    val sdk: String
) : Request()
