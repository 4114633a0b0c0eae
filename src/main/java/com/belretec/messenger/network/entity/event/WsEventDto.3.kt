/*
 * Describes socket messages as Moshi-mapped Kotlin classes: a DeliverMessage pairs a sender with
 * one of several payload kinds, and each snake_case JSON key is bound to a camelCase property
 * through @Json. Data moves two ways. Moshi decodes incoming JSON into these classes, and
 * fromEvent turns a local EventModel.FormSection into a DeliverMessage for sending. A message's
 * time is read from its payload, so the payload is the single place a timestamp is kept. Form
 * requests carry typed fields with validation rules, and form responses reuse the same field Type
 * enum, so both directions agree on field kinds.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.FieldValidation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Base of every socket event; id is nullable here, but DeliverMessage narrows it to a non-null
 * String that defaults to a fresh random UUID.
 */
internal sealed class WsEventDto(open val id: String?) {
    /**
     * Each subtype decides where its time comes from; the base stores no value.
     */
    abstract val timestamp: String?

    @JsonClass(generateAdapter = true)
    internal data class DeliverMessage(
        override val id: String = UUID.randomUUID().toString(),
        val sender: Sender,
        val payload: Payload?
    ) : WsEventDto(id) {
        // Forwards the payload's time, so it is null when payload is null and also when the
        // payload was built with a null timestamp, as fromEvent does for most response kinds.
        override val timestamp: String?
            get() = payload?.timestamp

        // Maps the validations of a form field to their domain counterparts
        private fun mapValidations(field: Payload.FormRequest.Field): List<FieldValidation> =
            field.validations.map { validation ->
                when (validation) {
                    is Payload.FormRequest.Validation.Regex ->
                        FieldValidation.Regex(validation.errorMessage, validation.value)
                    is Payload.FormRequest.Validation.Required ->
                        FieldValidation.Required(validation.errorMessage)
                    is Payload.FormRequest.Validation.MaxSingleFileSize ->
                        FieldValidation.MaxSingleFileSize(validation.errorMessage, validation.limit)
                    is Payload.FormRequest.Validation.MaxTotalFilesSize ->
                        FieldValidation.MaxTotalFilesSize(validation.errorMessage, validation.limit)
                    is Payload.FormRequest.Validation.MimeTypes ->
                        FieldValidation.MimeTypes(validation.errorMessage, validation.validMimeTypes)
                    is Payload.FormRequest.Validation.MaxTextSize ->
                        FieldValidation.MaxTextSize(validation.errorMessage, validation.limit)
                }
            }

        // Who produced a message; fromEvent maps each EventModel sender kind to exactly one of
        // these three.
        sealed class Sender {
            @JsonClass(generateAdapter = true)
            data class Agent(
                @Json(name = "agent_id") val agentId: String
            ) : Sender()

            class User : Sender()

            /**
             * fromEvent fills this from a FormFieldBuilder sender, setting type and preChatForm
             * and leaving firstName at its null default.
             */
            @JsonClass(generateAdapter = true)
            data class System(
                val type: String,
                @Json(name = "first_name") val firstName: String? = null,
                @Json(name = "pre_chat_form") val preChatForm: Boolean?
            ) : Sender()
        }

        // All subtypes share the message_id, conversation_id and timestamp keys and differ only in
        // the shape of their content; each subclass overrides timestamp as its own constructor
        // property, and the base holds it for the shared getter.
        sealed class Payload(open val timestamp: String?) {
            /**
             * A file sent in a conversation; fromEvent copies every content field and the
             * timestamp straight from an AttachmentEvent.
             */
            @JsonClass(generateAdapter = true)
            data class Attachment(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * size is a Long, so byte counts beyond the Int range are kept; checksum is
                 * required here, unlike in FormResponse.File, where it may be null.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val url: String,
                    val name: String,
                    @Json(name = "content_type") val contentType: String,
                    val size: Long,
                    val checksum: String
                )
            }

            /**
             * A plain chat message; fromEvent fills text, type and locale from a TextEvent and
             * keeps the event's own timestamp.
             */
            @JsonClass(generateAdapter = true)
            data class Text(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * metadata and diagramData default to null, so JSON without those keys still
                 * decodes, and fromEvent never sets either of them.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val text: String,
                    val type: String,
                    val locale: String?,
                    val metadata: String? = null,
                    @Json(name = "diagram_data") val diagramData: DiagramData? = null
                ) {
                    /**
                     * Only markup and alias are required; a missing version, theme or footer
                     * decodes as null.
                     */
                    @JsonClass(generateAdapter = true)
                    data class DiagramData(
                        val markup: String,
                        val alias: String,
                        val version: String?,
                        val theme: String?,
                        val footer: String?
                    )
                }
            }

            /**
             * Built from a CustomerSatisfactionEvent; it is the only response kind whose timestamp
             * fromEvent keeps instead of setting it to null.
             */
            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * comment and rating may both be null, but type must always be present.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val comment: String?,
                    val rating: String?,
                    val type: String
                )
            }

            /**
             * Every contact detail is nullable, so a form answered with only some of message,
             * email, phone or name still maps and serialises.
             */
            @JsonClass(generateAdapter = true)
            data class ContactFormResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    val message: String?,
                    val email: String?,
                    val phone: String?,
                    val name: String?
                )
            }

            /**
             * Built by fromEvent from a ChatMenuEvent, with a null timestamp.
             */
            @JsonClass(generateAdapter = true)
            data class ChatMenuResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * Same shape as ChatInputResponse.Content, but it is a separate class, so the two
                 * response kinds remain distinct types.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val comment: String,
                    val type: String
                )
            }

            /**
             * Built from a ChatInputEvent; comment and type are required, and the timestamp is
             * left null.
             */
            @JsonClass(generateAdapter = true)
            data class ChatInputResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                @JsonClass(generateAdapter = true)
                data class Content(
                    val comment: String,
                    val type: String
                )
            }

            /**
             * The answer to a FormRequest, which fromEvent builds from a FormRequestEvent with a
             * null timestamp.
             */
            @JsonClass(generateAdapter = true)
            data class FormResponse(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * fields maps a field name to its answer, and an entry may be present with a null
                 * value; type here is an optional Int, unlike the String type of
                 * FormRequest.Content.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val id: String,
                    val name: String,
                    val fields: Map<String, ResponseField?>,
                    val type: Int?
                )

                /**
                 * type reuses FormRequest.Field.Type, so a response can name only the six kinds a
                 * request can declare; a kind that matches none of them becomes null in fromEvent.
                 */
                @JsonClass(generateAdapter = true)
                data class ResponseField(
                    val type: FormRequest.Field.Type?,
                    val value: String?,
                    val files: List<File>?
                )

                /**
                 * Unlike Attachment.Content, checksum is optional here, so form files may be sent
                 * without one.
                 */
                @JsonClass(generateAdapter = true)
                data class File(
                    val url: String,
                    val size: Long,
                    @Json(name = "content_type") val contentType: String,
                    val name: String,
                    val checksum: String?
                )
            }

            /**
             * A form shown to the customer; content lists the fields to render and the rules each
             * one must meet.
             */
            @JsonClass(generateAdapter = true)
            data class FormRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                val content: Content,
                @Json(name = "timestamp") override val timestamp: String?
            ) : Payload(timestamp) {
                /**
                 * fields is a non-null list with no default, so a payload without that key fails
                 * to decode, while an empty list is accepted.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val id: String,
                    val type: String,
                    val title: String?,
                    val description: String?,
                    val fields: List<Field>
                )

                /**
                 * validations is required but may be empty; options and maxFiles are nullable, so
                 * a field that needs neither can leave them out.
                 */
                @JsonClass(generateAdapter = true)
                data class Field(
                    val name: String,
                    val type: Type,
                    val label: String?,
                    val placeholder: String?,
                    val validations: List<Validation>,
                    val options: List<Option>?,
                    @Json(name = "max_files") val maxFiles: Int?
                ) {
                    /**
                     * name is the value reported back for an option, and label is the text shown
                     * for it.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Option(
                        val name: String,
                        val label: String
                    )

                    /**
                     * Each constant carries a lower-case wire string, and fromEvent matches on
                     * this value rather than on the constant name: a local type whose value is
                     * "checks" maps to Checks.
                     */
                    enum class Type(val value: String) {
                        Text("text"),
                        Email("email"),
                        Phone("phone"),
                        Select("select"),
                        Checks("checks"),
                        File("file")
                    }
                }

                /**
                 * No adapter is generated for this sealed base, only for its subtypes, so reading
                 * a Validation as the base type needs an adapter that picks the subtype to be
                 * registered with Moshi.
                 */
                @JsonClass(generateAdapter = false)
                sealed class Validation(open val errorMessage: String) {
                    /**
                     * Every rule carries an error_message for display; here value holds the
                     * pattern text, and mapValidations passes the message and then value to
                     * FieldValidation.Regex in that order.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Regex(
                        @Json(name = "error_message") override val errorMessage: String,
                        val value: String
                    ) : Validation(errorMessage)

                    @JsonClass(generateAdapter = true)
                    data class Required(
                        @Json(name = "error_message") override val errorMessage: String
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, like the other size limits, so large byte caps fit.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxSingleFileSize(
                        @Json(name = "error_message") override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)

                    @JsonClass(generateAdapter = true)
                    data class MaxTotalFilesSize(
                        @Json(name = "error_message") override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)

                    /**
                     * The allowed types arrive under valid_mime_types, and an empty list still
                     * decodes.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MimeTypes(
                        @Json(name = "error_message") override val errorMessage: String,
                        @Json(name = "valid_mime_types") val validMimeTypes: List<String>
                    ) : Validation(errorMessage)

                    /**
                     * Same shape as the file size rules, but the limit applies to text input, and
                     * mapValidations keeps the two kinds apart.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxTextSize(
                        @Json(name = "error_message") override val errorMessage: String,
                        val limit: Long
                    ) : Validation(errorMessage)
                }
            }

            /**
             * A prompt asking the customer for input; fromEvent never builds this kind, because it
             * only produces responses, attachments and texts.
             */
            @JsonClass(generateAdapter = true)
            data class ChatInputRequest(
                @Json(name = "message_id") val messageId: String,
                @Json(name = "conversation_id") val conversationId: String,
                @Json(name = "content") val content: Content,
                @Json(name = "timestamp") override val timestamp: String?,
            ): Payload(timestamp) {
                /**
                 * message and label are required, and placeholder may be absent.
                 */
                @JsonClass(generateAdapter = true)
                data class Content(
                    val message: String,
                    val label: String,
                    val placeholder: String?,
                )
            }
        }

        // Holds fromEvent, the only path in this file from a local event to an outgoing
        // DeliverMessage.
        companion object {
            // Builds an outgoing message from a local event; events the SDK never sends are rejected
            fun fromEvent(value: EventModel.FormSection): DeliverMessage {
                // Declared without a value and set in every branch that builds a payload; the
                // rejecting branch throws before sender could be read, so the compiler accepts its
                // use in the later when.
                var sender: EventModel.FormSection.EventSender

                // Covers every FormSection subtype plus FormEvent, so it either yields a Payload
                // or throws; the five response kinds always use the user sender, while attachments
                // and texts keep the sender they came with.
                val payload = when (value) {
                    is EventModel.FormSection.ChatInputEvent -> {
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.ChatInputResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.ChatInputResponse.Content(
                                comment = value.comment,
                                type = value.type
                            ),
                            timestamp = null
                        )
                    }
                    is EventModel.FormSection.ChatMenuEvent -> {
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.ChatMenuResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.ChatMenuResponse.Content(
                                comment = value.comment,
                                type = value.type
                            ),
                            timestamp = null
                        )
                    }
                    is EventModel.FormSection.ContactFormEvent -> {
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.ContactFormResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.ContactFormResponse.Content(
                                message = value.message,
                                email = value.email,
                                phone = value.phone,
                                name = value.name
                            ),
                            timestamp = null
                        )
                    }
                    is EventModel.FormSection.CustomerSatisfactionEvent -> {
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.CustomerSatisfactionResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.CustomerSatisfactionResponse.Content(
                                comment = value.comment,
                                rating = value.rating,
                                type = value.type
                            ),
                            timestamp = value.timestamp
                        )
                    }
                    is EventModel.FormSection.FormRequestEvent -> {
                        // Each answered field is rebuilt with its map key unchanged, and its type
                        // is looked up by wire string: a local type with value "email" becomes
                        // Type.Email, while a null type matches nothing and becomes null.
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.FormResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.FormResponse.Content(
                                id = value.id,
                                name = value.name,
                                fields = value.fields.mapValues { (_, field) ->
                                    Payload.FormResponse.ResponseField(
                                        type = Payload.FormRequest.Field.Type
                                            .values()
                                            .find { it.value == field.type?.value },
                                        value = field.value,
                                        files = field.files?.map { file ->
                                            Payload.FormResponse.File(
                                                url = file.url,
                                                size = file.size,
                                                contentType = file.contentType,
                                                name = file.name,
                                                checksum = file.checksum
                                            )
                                        }
                                    )
                                },
                                type = value.type
                            ),
                            timestamp = null
                        )
                    }
                    is EventModel.FormSection.AttachmentEvent -> {
                        // Unlike the response kinds, an attachment may come from any sender, such
                        // as an agent, so the event's own sender is used.
                        sender = value.sender
                        Payload.Attachment(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.Attachment.Content(
                                url = value.url,
                                name = value.name,
                                contentType = value.contentType,
                                size = value.size,
                                checksum = value.checksum
                            ),
                            timestamp = value.timestamp
                        )
                    }
                    is EventModel.FormSection.TextEvent -> {
                        // Texts also keep their own sender and timestamp; metadata and diagramData
                        // stay null.
                        sender = value.sender
                        Payload.Text(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.Text.Content(
                                text = value.text,
                                type = value.type,
                                locale = value.locale
                            ),
                            timestamp = value.timestamp
                        )
                    }
                    is EventModel.FormEvent,
                    is EventModel.FormSection.MessageSentEvent,
                    is EventModel.FormSection.MessageDeliveredEvent,
                    is EventModel.FormSection.MessageSeenEvent,
                    is EventModel.FormSection.TypingStartedEvent,
                    is EventModel.FormSection.IdentifyMeEvent,
                    is EventModel.FormSection.EndConversationEvent,
                    -> {
                        // error throws an IllegalStateException whose message includes the event's
                        // toString, so callers must pass only events that carry content.
                        error("SDK can't send $value")
                    }
                }

                // Exhaustive over the three EventSender kinds: an agent keeps its id, a form field
                // builder becomes a System sender, and the user becomes a field-less User.
                val senderData = when (sender) {
                    is EventModel.FormSection.EventSender.AgentSender -> Sender.Agent(agentId = sender.agentId)
                    is EventModel.FormSection.EventSender.FormFieldBuilder -> Sender.System(
                        type = sender.type,
                        preChatForm = sender.preChatForm
                    )
                    // Matched by equality rather than a type check; UserSender is referenced
                    // without being constructed, so it is a single object.
                    EventModel.FormSection.EventSender.UserSender -> Sender.User()
                }

                // No id is passed, so every call draws a new random UUID, and two messages built
                // from the same event differ in id.
                return DeliverMessage(
                    sender = senderData,
                    payload = payload
                )
            }
        }
    }
}
