/*
 * Sealed hierarchy of event DTOs that Moshi parses from JSON through generated adapters, and that
 * most subtypes turn into `EventModel` values through `unwrap()`. Every subtype takes an `id` that
 * defaults to a random UUID. Every subtype exposes a nullable `timestamp`. Event data other than
 * the id sits in a nested `Payload`, except for the top-level `sender` of `TypingStarted`. `Ping`
 * and `StartConversation` have no `unwrap()`.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.EventModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Subtypes override `id` and pass it back to this constructor. With Moshi codegen, a JSON object
 * without an `id` key gets a fresh UUID rather than failing.
 */
sealed class WsEventDto(open val id: String) {
    /**
     * `Ping` and `Pong` always return null here. The other subtypes read their payload's
     * `timestamp`.
     */
    abstract val timestamp: String?

    @JsonClass(generateAdapter = true)
    class Ping(override val id: String = UUID.randomUUID().toString()) : WsEventDto(id) {
        override val timestamp: String? get() = null

        companion object
    }

    @JsonClass(generateAdapter = true)
    class Pong(override val id: String = UUID.randomUUID().toString()) : WsEventDto(id) {
        /**
         * Only the id is carried over, since `Pong` has no payload.
         */
        fun unwrap(): EventModel.Pong = EventModel.Pong(id)

        override val timestamp: String? get() = null
    }

    @JsonClass(generateAdapter = true)
    class UserBanned(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)

        /**
         * The event id is dropped and only the payload timestamp reaches the model.
         */
        fun unwrap(): EventModel.UserBanned = payload.run { EventModel.UserBanned(timestamp) }
        override val timestamp: String? get() = payload.timestamp
    }

    @JsonClass(generateAdapter = true)
    class UserUnbanned(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)

        fun unwrap(): EventModel.UserUnbanned = payload.run { EventModel.UserUnbanned(timestamp) }
        override val timestamp: String? get() = payload.timestamp
    }

    @JsonClass(generateAdapter = true)
    class SenderJoined(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto(id) {

        /**
         * Flattens the nested sender into positional arguments, so this order must match the
         * `EventModel.SenderJoined` constructor.
         */
        fun unwrap(): EventModel.SenderJoined {
            return payload.run {
                EventModel.SenderJoined(
                    sender.id,
                    sender.type,
                    sender.subType,
                    senderName,
                    avatarUrl,
                    timestamp,
                    conversationId
                )
            }
        }

        /**
         * JSON keys mix styles: `conversation_id` is snake case, while `senderName`, `avatarUrl`
         * and `sender` use camel case. A missing `sender` or `conversation_id` makes parsing fail
         * because they are non-null.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            val sender: Sender,
            @Json(name = "senderName") val senderName: String?,
            val avatarUrl: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        ) {
            /**
             * The wire key `subtype` maps onto `subType`. Only `id` is required.
             */
            @JsonClass(generateAdapter = true)
            class Sender(val id: String, val type: String?, @Json(name = "subtype") val subType: String?)
        }

        override val timestamp: String? get() = payload.timestamp
    }

    /**
     * Unlike the other subtypes, the sender is a top-level field beside `payload` and reuses the
     * `DeliverMessage.Sender` shape.
     */
    @JsonClass(generateAdapter = true)
    class TypingStarted(
        override val id: String = UUID.randomUUID().toString(),
        val sender: DeliverMessage.Sender,
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )

        /**
         * The `when` has no `else`, so a new `DeliverMessage.Sender` subtype stops compilation
         * until it is mapped here. `User` carries no data.
         */
        fun unwrap(): EventModel.TypingStarted {
            // Maps the wire sender onto the domain sender model
            val eventSender: EventModel.Message.Sender = when (sender) {
                is DeliverMessage.Sender.Agent -> EventModel.Message.Sender.Agent(sender.agentId)
                is DeliverMessage.Sender.User -> EventModel.Message.Sender.User
                is DeliverMessage.Sender.System -> EventModel.Message.Sender.System(sender.id, sender.subType)
            }
            return EventModel.TypingStarted(
                eventSender,
                payload.timestamp,
                payload.conversationId
            )
        }

        override val timestamp: String? get() = payload.timestamp

        companion object
    }

    @JsonClass(generateAdapter = true)
    class MessagingDisallowed(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )

        fun unwrap(): EventModel.MessagingDisallowed {
            /**
             * The argument order is conversation id then timestamp, the reverse of
             * `TypingStarted`.
             */
            return payload.run { EventModel.MessagingDisallowed(conversationId, timestamp) }
        }
        override val timestamp: String? get() = payload.timestamp
    }

    @JsonClass(generateAdapter = true)
    class StartConversation(override val id: String = UUID.randomUUID().toString(), val payload: Payload) : WsEventDto(id) {
        @JsonClass(generateAdapter = true)
        class Payload(val origin: String, val language: String?, @Json(name = "timestamp") val timestamp: String?)
        companion object
        override val timestamp: String? get() = payload.timestamp
    }
}
