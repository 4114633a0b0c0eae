/*
 * Request body for suggesting articles from page context, converted to and from JSON by a
 * generated Moshi adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only paging has a default, so it alone may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class SuggestFromContextArticlesPost(
   @Json(name = "languageId")
   val languageId: String,
   @Json(name = "pageUrl")
   val pageUrl: String,
   @Json(name = "keywords")
   val keywords: List<String>,
   @Json(name = "autosuggest")
   val autosuggest: Boolean,
   @Json(name = "paging")
   val paging: FindArticlesPostPaging? = null,
)
