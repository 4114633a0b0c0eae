/*
 * Describes websocket events as Moshi data shapes: each event carries an id, and DeliverMessage
 * nests a sealed Payload family whose variants share a nullable timestamp. Form requests carry
 * form content, and satisfaction responses carry a score reply.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.Labels
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class WsEventDto(open val id: String) {
    @JsonClass(generateAdapter = true)
    class DeliverMessage(override val id: String) : WsEventDto(id) {
        /**
         * Subclasses override timestamp as an annotated constructor property, so each generated
         * adapter reads the "timestamp" key itself.
         */
        sealed class Payload(open val timestamp: String?) {

            @JsonClass(generateAdapter = true)
            data class FormRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?,
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val id: String,
                    @Json val labels: Labels?,
                    @Json val fields: List<Field>,
                    @Json val preSubmit: PreSubmit?,
                    @Json val formVersion: Int?,
                    @Json val formType: FormType?,
                )

                @JsonClass(generateAdapter = false)
                enum class FormType(val value: String) {
                    @Json(name = "default") DEFAULT("default"),
                    @Json(name = "contact-form") CONTACT_FORM("contact-form");

                    companion object
                }
            }

            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?,
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json(name = "score") val score: Int,
                    @Json(name = "comment") val comment: String?,
                )
            }
        }
    }
}
