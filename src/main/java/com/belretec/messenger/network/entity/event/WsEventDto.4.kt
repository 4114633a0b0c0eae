/*
 * Moshi-mapped data classes for an event that carries a string id, plus three payload shapes: a
 * text answer, a menu of labelled options, and a choice from such a menu. Each concrete class uses
 * a Moshi-generated adapter, so JSON keys bind through the constructor parameters.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Subclasses override id so the generated adapter reads it from the constructor.
 */
sealed class WsEventDto(@Json(name = "id") open val id: String) {
    @JsonClass(generateAdapter = true)
    data class DeliverMessage(@Json(name = "id") override val id: String) : WsEventDto(id) {
        /**
         * The nullable timestamp is passed up through each override, so it is null when the key is
         * absent or null.
         */
        sealed class Payload(open val timestamp: String?) {
            @JsonClass(generateAdapter = true)
            data class ChatInputResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * Both fields are non-null, so the generated adapter throws if either key is
                 * missing or null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "answer") val answer: String
                )
            }

            @JsonClass(generateAdapter = true)
            data class ChatMenuRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val title: String?,
                    @Json(name = "horizontalAlignment") val horizontalAlignment: Boolean?,
                    @Json(name = "options") val options: List<ChatMenuOption>,
                    val message: String,
                )

                @JsonClass(generateAdapter = true)
                data class ChatMenuOption(val id: String, val label: String)
            }

            @JsonClass(generateAdapter = true)
            data class ChatMenuResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {

                /**
                 * Both ids are required and non-null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "chosen_option_id") val chosenOptionId: String
                )
            }
        }
    }
}
