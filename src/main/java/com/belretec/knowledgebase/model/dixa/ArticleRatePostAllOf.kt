/*
 * Request part holding only a required reaction, POSITIVE or NEGATIVE, mapped by name to and from
 * JSON strings.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRatePostAllOf (

    @Json(name = "reaction")
    val reaction: ArticleRatePostAllOf.Reaction

) {

    /**
     * Values: POSITIVE,NEGATIVE
     */
    enum class Reaction(val value: String) {
        @Json(name = "POSITIVE") POSITIVE("POSITIVE"), @Json(name = "NEGATIVE") NEGATIVE("NEGATIVE");
    }

}
