/*
 * Payload that lists help center links under the required helpCenters JSON key.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableAtPayload(@Json(name = "helpCenters") val helpCenters: List<HelpCenterLink>)
