/*
 * Request body listing document ids under document_id; the array reference itself is non-null.
 */
package io.xyb.dataonboarding.onfido.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class SendIDDataRequest(
    @Json(name = "document_id") val documentId: Array<String>,
) : Request()
