/*
 * Holds only the reaction part of the feedback body, with its own Reaction enum separate from
 * ArticleFeedbackPost.Reaction.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackPostAllOf(
    @Json(name = "reaction")
    val reaction: Reaction,
) {

    /* Values: POSITIVE,NEGATIVE */
    enum class Reaction(val value: String) {
        @Json(name = "POSITIVE") POSITIVE("POSITIVE"),
        @Json(name = "NEGATIVE") NEGATIVE("NEGATIVE")
    }
}
