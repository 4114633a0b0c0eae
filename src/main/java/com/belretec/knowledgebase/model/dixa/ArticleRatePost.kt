/*
 * Request body carrying a required reaction and an optional pageUrl that defaults to null when
 * omitted from the JSON.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRatePost (

    @Json(name = "reaction")
    val reaction: ArticleRatePost.Reaction,

    @Json(name = "pageUrl")
    val pageUrl: String? = null

) {

    /**
     * Values: POSITIVE,NEGATIVE
     */
    enum class Reaction(val value: String) {
        /**
         * The JSON names match the constant names and their value strings exactly.
         */
        @Json(name = "POSITIVE") POSITIVE("POSITIVE"), @Json(name = "NEGATIVE") NEGATIVE("NEGATIVE");
    }

}
