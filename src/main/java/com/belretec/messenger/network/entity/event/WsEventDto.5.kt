/*
 * Declares the Moshi-mapped shapes of incoming events that each carry a string type, of which only
 * a deliver-message event is defined here. DeliverMessage wraps a payload that is one of three
 * sealed variants: a contact form request, a contact form reply or a customer satisfaction survey.
 * Every variant re-declares the nullable timestamp with its own JSON name, so its generated
 * adapter reads it and hands it up to Payload.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal sealed class WsEventDto(open val type: String) {
    /**
     * Moshi codegen honours the constructor default, so JSON with no "type" key still decodes with
     * type "deliver_message".
     */
    @JsonClass(generateAdapter = true)
    internal class DeliverMessage(
        type: String = "deliver_message",
        @Json(name = "payload")
        val payload: Payload,
    ) : WsEventDto(
        type = type,
    ) {
        internal sealed class Payload(
            @Json(name = "timestamp")
            open val timestamp: String?,
        ) {
            @JsonClass(generateAdapter = true)
            internal data class ContactFormRequest(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "timestamp")
                override val timestamp: String?,
            ) : Payload(timestamp)

            @JsonClass(generateAdapter = true)
            internal data class ContactFormResponse(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                override val timestamp: String?,
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                internal data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,
                    val message: String,
                    val email: String?,
                    val name: String?,
                )
            }

            @JsonClass(generateAdapter = true)
            internal data class CustomerSatisfactionRequest(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "content")
                val content: Content,
                @Json(name = "timestamp")
                override val timestamp: String?,
            ) : Payload(timestamp) {
                /**
                 * inputFieldHint is read from the JSON key followup_question_placeholder_text. All
                 * five fields are non-null, so a missing key fails decoding.
                 */
                @JsonClass(generateAdapter = true)
                internal data class Content(
                    @Json(name = "rating_type")
                    val ratingType: String,
                    @Json(name = "rating_question")
                    val ratingQuestion: String,
                    @Json(name = "followup_question")
                    val followUpQuestion: String,
                    @Json(name = "followup_question_placeholder_text")
                    val inputFieldHint: String,
                    @Json(name = "thank_you_message")
                    val thankYouMessage: String,
                )
            }
        }
    }

}
