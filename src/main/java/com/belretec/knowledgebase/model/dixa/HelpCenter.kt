package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json

/** A help centre of the knowledge base. */
data class HelpCenter(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String? = null
)

/** A help centre an article is published in. */
data class HelpCenterLink(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String
)
