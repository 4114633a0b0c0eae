/*
 * The analytics block of the configuration: whether the analytics API is enabled and how many
 * events it sends per chunk.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsApi(
    @Json(name = "enabled") val enabled: Enabled? = null,
    @Json(name = "chunk_size") val chunkSize: Int? = null
) {
    @JsonClass(generateAdapter = true)
    data class Enabled(
        @Json(name = "enabled") val enabled: Boolean? = null
    )
}
