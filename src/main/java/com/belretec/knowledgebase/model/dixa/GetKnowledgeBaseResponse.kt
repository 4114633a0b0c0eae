/*
 * Holds the knowledge base response, whose required "data" object maps to one non-null field.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeBaseResponse(

    @Json(name = "data")
    val data: GetKnowledgeBaseResponseData
)
