/*
 * Request body holding one possibly null application id, sent under the application_id key.
 */
package io.xyb.dataonboarding.onfido.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OnfidoApplicantsRequest(
    @Json(name = "application_id") val applicationId: String?,
) : Request()
