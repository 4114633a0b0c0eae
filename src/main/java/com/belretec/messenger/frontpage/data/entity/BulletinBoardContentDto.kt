/*
 * Wraps the list of bulletin board entries found under the JSON key "data". Each entry must supply
 * its id, order, content, title and contentType, because none of them is nullable or has a
 * default.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulletinBoardContentDto(
    @Json(name = "data")
    val boardData: List<BoardDataDto>,
) {

    @JsonClass(generateAdapter = true)
    data class BoardDataDto(
        @Json(name = "id")
        val id: String,
        @Json(name = "order")
        val order: Int,
        @Json(name = "content")
        val content: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "contentType")
        val contentType: String,
    )
}
