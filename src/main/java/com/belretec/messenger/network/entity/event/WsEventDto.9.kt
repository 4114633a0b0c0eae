/*
 * Defines the Moshi-mapped shapes of event data, rooted in a sealed class whose subclasses each
 * carry a string id. Moshi generates an adapter for every class marked with JsonClass, and @Json
 * names map the snake_case JSON keys onto the Kotlin properties. The nested payload types describe
 * submitted form answers, where each field holds a value or attached files, and survey requests
 * that carry a URL.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class WsEventDto(open val id: String) {
    @JsonClass(generateAdapter = true)
    data class DeliverMessage(
        override val id: String,
    ) : WsEventDto(id) {
        /**
         * Subclasses pass their timestamp up to this base, so callers can read it without knowing
         * which payload kind they hold; it may be null.
         */
        sealed class Payload(open val timestamp: String?) {
            @JsonClass(generateAdapter = true)
            data class FormResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?,
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json val id: String,
                    @Json(name = "reply_to_message_id") val replyToMessageId: String,
                    @Json val fields: Map<String, ResponseField>,
                    @Json val formVersion: Int?,
                )

                /**
                 * Every property is non-null, so the generated adapter throws when any of these
                 * keys is missing or null.
                 */
                @JsonClass(generateAdapter = true)
                data class File(
                    @Json val checksum: String,
                    @Json val size: Long,
                    @Json val url: String,
                    @Json(name = "content_type") val contentType: String,
                    @Json val name: String,
                )

                /**
                 * All three properties are nullable, so one field can carry a text value or a file
                 * list without the other being required.
                 */
                @JsonClass(generateAdapter = true)
                data class ResponseField(
                    @Json val type: Payload.FormRequest.Field.Type?,
                    @Json val value: String?,
                    @Json val files: List<File>?,
                )
            }

            @JsonClass(generateAdapter = true)
            data class NewFormRequest(
                @Json(name = "ur") val url: String,
            )

            @JsonClass(generateAdapter = true)
            data class SurveyRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?,
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    @Json(name = "survey_url") val surveyUrl: String,
                )
            }
        }
    }
}
