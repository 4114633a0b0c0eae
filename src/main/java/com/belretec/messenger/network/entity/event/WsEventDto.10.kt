/*
 * Defines the Moshi-mapped shapes of events that arrive over a websocket. Each event is a subclass
 * of one sealed base that carries an id and exposes a nullable timestamp. A delivered message
 * splits into a payload (ids, content, timestamp) and a sender that is an agent, a system or the
 * user. A form request keeps its ids and timestamp in a nested payload, and unwrap turns it into
 * an EventModel.FormEvent.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.EventModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class WsEventDto(
    open val id: String
) {

    /**
     * Nullable because the wire timestamp is optional; the form request reads it from its payload
     * instead of storing a copy.
     */
    abstract val timestamp: String?

    @JsonClass(generateAdapter = true)
    data class DeliverMessage(
        override val id: String
    ) : WsEventDto(id) {

        // Subclasses hand their own timestamp to this constructor, so the base property and the
        // JSON-mapped one hold the same value.
        sealed class Payload(
            open val timestamp: String?
        ) {

            @JsonClass(generateAdapter = true)
            data class Text(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {

                @JsonClass(generateAdapter = true)
                data class Content(
                    val title: String?,
                    val text: String,
                    val contentType: String?,
                    val sources: List<MessageSource>? = null,
                    val subText: String? = null
                )

                @JsonClass(generateAdapter = true)
                data class MessageSource(
                    val type: SourceType,
                    val url: String,
                    val title: String,
                    val articleId: String,
                    val helpCenterId: String?,
                    val companyId: String?
                ) {
                    @JsonClass(generateAdapter = false)
                    enum class SourceType(val stringValue: String) {
                        @Json(name = "elevio")
                        ELEVIO("elevio"),

                        @Json(name = "dixa_knowledge")
                        NATIVE_KNOWLEDGE("dixa_knowledge"),
                        UNKNOWN("");

                        companion object
                    }
                }
            }

        }

        sealed class Sender {

            @JsonClass(generateAdapter = true)
            data class Agent(@Json(name = "agent_id") val agentId: String) : Sender()

            @JsonClass(generateAdapter = true)
            data class System(
                val id: String?,
                val from: String? = null,
                @Json(name = "subtype") val subType: String?
            ) : Sender()

            /**
             * User has no fields, so every instance compares equal and hashCode returns the class
             * hash, keeping equal objects on the same hash.
             */
            @JsonClass(generateAdapter = true)
            class User : Sender() {
                // All instances are considered equal
                override fun equals(other: Any?): Boolean = other is User

                override fun hashCode(): Int = User::class.java.hashCode()
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class EmbeddableFormRequest(
        override val id: String,
        val type: String,
        val payload: Payload,
        val content: Content
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        /**
         * Takes both ids and the timestamp from payload and url and formType from content, and
         * passes a FormFieldBuilder built from two nulls.
         */
        override fun unwrap() = EventModel.FormEvent(
            payload.conversationId,
            payload.messageId,
            EventModel.Message.Content.FormFieldBuilder(null, null),
            payload.timestamp,
            content.url,
            content.formType
        )

        @JsonClass(generateAdapter = true)
        data class Content(
            @Json val url: String,
            @Json val formType: String
        )

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "message_id") val messageId: String,
            @Json(name = "timestamp") val timestamp: String?
        )

    }
}
