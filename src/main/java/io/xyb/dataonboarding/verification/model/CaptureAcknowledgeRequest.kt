/*
 * Request body that acknowledges an identity-verification capture, sending which SDK was used and
 * which capture type it was under the JSON keys sdk and capture_type.
 */
package io.xyb.dataonboarding.verification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

import capture.CaptureType

@JsonClass(generateAdapter = true)
class CaptureAcknowledgeRequest(
    @Json(name = "sdk")
    val verificationSdk: VerificationSdk,
    @Json(name = "capture_type")
    val captureType: CaptureType
) : Request()
