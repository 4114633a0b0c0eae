/*
 * Feedback body for an article: a title, a page URL and a POSITIVE or NEGATIVE reaction, all
 * required.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackPost(

  @Json(name = "articleTitle")
  val articleTitle: String,

  @Json(name = "pageUrl")
  val pageUrl: String,

  @Json(name = "reaction")
  val reaction: Reaction
) {
    /**
    * Values: POSITIVE,NEGATIVE
    */

    enum class Reaction(val value: String) {
        /**
         * For both constants the wire name and the value string are identical.
         */
        @Json(name = "POSITIVE")
        POSITIVE("POSITIVE"),
        @Json(name = "NEGATIVE")
        NEGATIVE("NEGATIVE")
    }
}
