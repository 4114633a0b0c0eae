/*
 * Records where an event came from, when it was created and which session it belongs to.
 */
package io.xyb.libraries.monalytics.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MonalyticsMetaDataEntity(
    @Json(name = "source") val source: String,
    @Json(name = "createdAt") val createdAt: Date,
    @Json(name = "sessionId") val sessionId: String,
)
