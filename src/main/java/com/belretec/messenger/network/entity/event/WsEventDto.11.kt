/*
 * Models the WebSocket events as a sealed family of Moshi-serializable DTOs, each with an id and,
 * except IdentityVerified, a payload. JSON is decoded through the generated adapters into one
 * subclass. Most subclasses then convert to their EventModel counterpart through unwrap().
 * IdentifyMe and EndConversation have no unwrap and are used as DTOs directly. The timestamp
 * property gives one uniform way to read an event's time, whatever its payload shape.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.EventModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

// These events represent WebSocket interactions, either from the client to the server or vice versa.
// Please be mindful when renaming any of these values and their serialization.
sealed class WsEventDto(open val id: String = UUID.randomUUID().toString()) {

    /**
     * Nullable for every event: identity events always return null, and the others pass through
     * the payload's timestamp, which may itself be null, so callers must handle null.
     */
    abstract val timestamp: String?

    @JsonClass(generateAdapter = true)
    class IdentityVerified(override val id: String = UUID.randomUUID().toString()) : WsEventDto(id) {

        override val timestamp: String?
            get() = null

        // Yields EventModel.IdentityVerified with no per-event data, so the id is not carried into
        // the model.
        fun unwrap() =
            EventModel.IdentityVerified
    }

    @JsonClass(generateAdapter = true)
    data class IdentifyMe(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) :
        WsEventDto(id) {

        override val timestamp: String?
            get() = null

        /**
         * An empty companion gives IdentifyMe.Companion as a receiver for extension functions.
         */
        companion object

        /**
         * Only type is required; name, email and token default to null so a caller can fill just
         * the fields its type needs.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            val type: String,
            val name: String? = null,
            val email: String? = null,
            val token: String? = null
        )
    }

    @JsonClass(generateAdapter = true)
    class MessageDelivered(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        companion object

        fun unwrap() =
            EventModel.MessageDelivered(
                conversationId = payload.conversationId,
                messageId = payload.messageId,
                timestamp = payload.timestamp
            )

        /**
         * The snake_case keys must match the wire format. Because messageId and conversationId are
         * non-null, the generated adapter throws JsonDataException when either is missing or null,
         * while timestamp may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class MessageSeen(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        companion object

        fun unwrap() =
            EventModel.MessageSeen(
                conversationId = payload.conversationId,
                messageId = payload.messageId,
                timestamp = payload.timestamp
            )

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class MessageSent(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        companion object

        /**
         * Unlike MessageDelivered and MessageSeen, a null timestamp is turned into an empty string
         * here; for example, a payload with no timestamp unwraps to timestamp = "".
         */
        fun unwrap() =
            EventModel.MessageSent(
                messageId = payload.messageId,
                timestamp = payload.timestamp ?: "",
                conversationId = payload.conversationId
            )

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "message_id") val messageId: String,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class MessagingAllowed(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        fun unwrap() =
            EventModel.MessagingAllowed(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp
            )

        /**
         * A plain class rather than a data class, so instances compare by reference and have no
         * copy().
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    /**
     * No unwrap exists for this event, so consumers read conversationId and timestamp from payload
     * directly.
     */
    @JsonClass(generateAdapter = true)
    class EndConversation(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        companion object

        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class FormSubmissionSuccessful(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        fun unwrap() =
            EventModel.FormSubmissionSuccessful(
                conversationId = payload.conversationId,
                messageId = payload.messageId,
                timestamp = payload.timestamp,
                formId = payload.formId
            )

        /**
         * formId is read from the camelCase key "formId", unlike the snake_case keys beside it,
         * and a missing formId or messageId fails decoding.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
            @Json(name = "message_id") val messageId: String,
            @Json(name = "formId") val formId: String,
        )
    }
}
