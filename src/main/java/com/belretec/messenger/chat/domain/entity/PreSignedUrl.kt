/*
 * Presigned upload target from JSON; all four fields are required and non-null.
 */
package com.belretec.messenger.chat.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignedUrl(
    @Json(name = "url")
    val url: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "fields")
    val fields: Map<String, String>,
    @Json(name = "originalName")
    val originalName: String
) {
    /**
     * Missing "key" yields a URL ending in "/null".
     */
    val fileUrl: String
        get() = "${url}/${fields["key"]}"
}
