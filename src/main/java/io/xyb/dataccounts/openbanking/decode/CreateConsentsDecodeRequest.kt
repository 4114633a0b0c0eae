/*
 * Carries the consent request key-value pairs, serialized under consent_request, for the consent
 * decode call.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateConsentsDecodeRequest (
        @Json(name = "consent_request")
        val consentRequest: Map<String, String>?
):Request()
