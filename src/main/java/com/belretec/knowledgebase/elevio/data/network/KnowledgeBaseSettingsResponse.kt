/*
 * Moshi model for the knowledge base settings payload: one required "settings" object holding a
 * required "article_feedback_enabled" boolean.
 */
package com.belretec.knowledgebase.elevio.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KnowledgeBaseSettingsResponse(
    @Json(name = "settings") val settings: KnowledgeBaseSettings
) {
    @JsonClass(generateAdapter = true)
    data class KnowledgeBaseSettings(
        @Json(name = "article_feedback_enabled") val articleFeedBackEnabled: Boolean
    )
}
