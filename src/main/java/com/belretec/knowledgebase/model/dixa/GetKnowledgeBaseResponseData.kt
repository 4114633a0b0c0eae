/*
 * Wraps the required "knowledgeBase" object of a knowledge base response's data payload.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseResponseData(

    @Json(name = "knowledgeBase")
    val knowledgeBase: GetKnowledgeBaseResponseDataKnowledgeBase
)
