/*
 * Holds a category's id, title and article list, plus optional nested subcategories that form a
 * tree. categories defaults to null when omitted.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KbCategory(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "articles")
    val articles: List<KbArticleBase>,

    @Json(name = "categories")
    val categories: List<KbCategory>? = null

)
