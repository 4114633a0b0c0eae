/*
 * Holds the required string list sent as accept_documents, plus whatever Request contributes.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class CreditLineAcceptOfferRequest(
    @Json(name = "accept_documents") val acceptDocuments: List<String>,
) : Request()
