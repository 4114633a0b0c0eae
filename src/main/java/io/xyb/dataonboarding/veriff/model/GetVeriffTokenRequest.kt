/*
 * Request body for the token call: features is required, country and document type may be null,
 * and Request supplies further members.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetVeriffTokenRequest(
    @Json(name = "country") val country: String?,
    @Json(name = "features") val features: String,
    @Json(name = "document_type") val documentType: String?):Request()
