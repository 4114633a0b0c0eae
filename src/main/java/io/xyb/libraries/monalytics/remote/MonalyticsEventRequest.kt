/*
 * Holds one event's name, metadata and free-form properties, which Moshi writes under the
 * eventName, metadata and eventProperties keys.
 */
package io.xyb.libraries.monalytics.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonalyticsEventRequest(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "metadata") val metaData: MonalyticsMetaDataEntity,
    @Json(name = "eventProperties") val properties: Map<String, Any?>,
)
