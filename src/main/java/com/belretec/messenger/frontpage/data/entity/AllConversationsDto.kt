/*
 * Holds the open and closed conversation lists, which are read from the "open_conversations" and
 * "closed_conversations" JSON keys.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllConversationsDto(
    @Json(name = "open_conversations")
    val openConversations: List<ConversationDto>,
    @Json(name = "closed_conversations")
    val previousConversations: List<ConversationDto>,
)
