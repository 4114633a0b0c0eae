/*
 * Holds the required AsyncResult read from the "articleFeedback" key of a response's data object.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleFeedbackResponseData(

    @Json(name = "articleFeedback")
    val articleFeedback: AsyncResult

)
