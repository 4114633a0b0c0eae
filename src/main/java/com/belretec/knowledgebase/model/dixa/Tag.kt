/*
 * A knowledge-base tag as Moshi reads it. isDeactivated may be absent from the JSON and then stays
 * null.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: Type,
    @Json(name = "isDeactivated") val isDeactivated: Boolean? = null
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "article") ARTICLE("article"),
        @Json(name = "conversation") CONVERSATION("conversation");
    }
}
