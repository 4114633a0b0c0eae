/*
 * Defines the JSON shapes of incoming server events, which Moshi decodes through its generated
 * adapters, and converts each one into its matching EventModel type through unwrap(). Every event
 * class wraps a Payload whose snake_case keys are mapped by @Json names, and exposes that
 * payload's timestamp through the shared timestamp property. unwrap() turns raw string codes into
 * enum values by searching each enum's code, falling back to a default value when nothing matches.
 * The form validation rules carried inside failed commands are converted by the shared
 * mapValidation in the base class.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.ChatMenuOption
import com.belretec.messenger.ofs.Confirmation
import com.belretec.messenger.ofs.Confirmation.ButtonAction
import com.belretec.messenger.ofs.Confirmation.ConfirmationButton
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed.FailedValidation
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentificationRequired
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentityNotVerified
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentityVerificationFailed
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.UnknownReason
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.AgentSender
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.FormFieldBuilder
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.UserSender
import com.belretec.messenger.ofs.FieldValidation
import com.belretec.messenger.ofs.FieldValidation.MatchesValidation
import com.belretec.messenger.ofs.FieldValidation.MaxSingleFileSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MaxTextSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MaxTotalFilesSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MimeTypesValidation
import com.belretec.messenger.ofs.FieldValidation.RequiredValidation
import com.belretec.messenger.ofs.FormField
import com.belretec.messenger.ofs.FormField.FieldTypeValue
import com.belretec.messenger.ofs.FormFieldValue
import com.belretec.messenger.ofs.FormFieldValue.FileValue
import com.belretec.messenger.ofs.Labels
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.Logger
import common.RatingType
import common.UuidGenerator
import java.util.UUID
import model.IdentificationLevel


/**
 * Each subclass overrides id with its own constructor property, so the value passed to this
 * constructor and the overriding property hold the same string.
 */
sealed class WsEventDto(open val id: String) {

    /**
     * Every subclass reads this from its payload, so it is null whenever the JSON has no timestamp
     * key.
     */
    abstract val timestamp: String?

    fun mapValidation(
        validation: DeliverMessage.Payload.FormRequest.Validation,
    ): FieldValidation {
        // This when expression has no else branch, so the compiler accepts it only while every
        // Validation subtype is handled, and adding a subtype breaks the build until a branch is
        // added. The error message is always carried over, and the Regex rule's value becomes the
        // pattern of a MatchesValidation.
        return when (validation) {
            is DeliverMessage.Payload.FormRequest.Validation.Required -> RequiredValidation(
                message = validation.errorMessage,
            )
            is DeliverMessage.Payload.FormRequest.Validation.MaxTextSize -> MaxTextSizeValidation(
                message = validation.errorMessage,
                limit = validation.limit,
            )
            is DeliverMessage.Payload.FormRequest.Validation.Regex -> MatchesValidation(
                message = validation.errorMessage,
                pattern = validation.value,
            )
            is DeliverMessage.Payload.FormRequest.Validation.MimeTypes -> MimeTypesValidation(
                message = validation.errorMessage,
                validMimeTypes = validation.validMimeTypes,
            )
            is DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize -> MaxSingleFileSizeValidation(
                message = validation.errorMessage,
                limit = validation.limit,
            )
            is DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize -> MaxTotalFilesSizeValidation(
                message = validation.errorMessage,
                limit = validation.limit,
            )
        }
    }

    /**
     * Unlike the other events, id has no default value, so the JSON must supply it for decoding to
     * succeed.
     */
    @JsonClass(generateAdapter = true)
    class CommandExecutionFailed(
        override val id: String,
        val payload: Payload,
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        fun unwrap(): EventModel.CommandExecutionFailed {
            // Copying the property into a local value lets the null check below smart-cast it to a
            // non-null String.
            val conversationId = payload.conversationId

            // The presence of conversation_id decides how error_code is read: as a conversation
            // error code if it is present, or as a free-form reason string if it is absent.
            return if (conversationId != null) {
                // The error code is matched by a linear search over the codes of
                // ConversationErrorCode, and any code that is not listed becomes UNKNOWN. A
                // missing timestamp is passed on as an empty string.
                EventModel.CommandExecutionFailed.ConversationCommandFailed(
                    commandId = payload.commandId,
                    timestamp = payload.timestamp.orEmpty(),
                    conversationId = conversationId,
                    errorCode = EventModel.CommandExecutionFailed.ConversationCommandFailed.ConversationErrorCode.values().find { it.code == payload.errorCode } ?: EventModel.CommandExecutionFailed.ConversationCommandFailed.ConversationErrorCode.UNKNOWN,
                )
            } else {
                // For example, error_code "identification-required" with kind "VERIFIED" yields
                // IdentificationRequired(VERIFIED). With a null or unrecognised kind, the level
                // falls back to ANONYMOUS. An error code not listed here yields UnknownReason, and
                // "form-submission-failed" with no failedValidations key yields an empty list.
                EventModel.CommandExecutionFailed.CommandFailed(
                    commandId = payload.commandId,
                    timestamp = payload.timestamp.orEmpty(),
                    reason = when (payload.errorCode) {
                        "identification-required" -> IdentificationRequired(
                            minRequiredLevel = when (payload.kind) {
                                "CLAIMED" -> IdentificationLevel.CLAIMED
                                "VERIFIED" -> IdentificationLevel.VERIFIED
                                else -> IdentificationLevel.ANONYMOUS
                            },
                        )
                        "identity-not-verified" -> IdentityNotVerified
                        "identity-verification-failed" -> IdentityVerificationFailed
                        "form-submission-failed" -> FormSubmissionFailed(
                            failedValidations = payload.failedValidations?.map {
                                // The type string is looked up by code and falls back to UNKNOWN.
                                // The nested rule goes through mapValidation, so it keeps its own
                                // error message.
                                FailedValidation(
                                    type = EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed.ValidationType.values().find { type -> type.code == it.type }
                                        ?: EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed.ValidationType.UNKNOWN,
                                    fieldId = it.fieldId,
                                    validation = mapValidation(it.validation),
                                )
                            } ?: emptyList(),
                        )
                        else -> UnknownReason
                    },
                )
            }
        }

        /**
         * error_code and command_id are non-null properties, so a message that lacks either key
         * fails to decode instead of producing an event.
         */
        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "conversation_id") val conversationId: String?,
            @Json(name = "error_code") val errorCode: String,
            @Json(name = "command_id") val commandId: String,
            @Json(name = "timestamp") val timestamp: String?,
            @Json(name = "kind") val kind: String?,
            @Json(name = "failedValidations") val failedValidations: List<FailedValidations>?,
        ) {
            /**
             * No explicit names are given here, so the JSON keys are the camelCase property names
             * rather than snake_case.
             */
            @JsonClass(generateAdapter = true)
            data class FailedValidations(
                @Json val type: String,
                @Json val fieldId: String,
                @Json val validation: DeliverMessage.Payload.FormRequest.Validation
            )
        }
    }

    /**
     * id defaults to a fresh random UUID when the JSON omits it. kind is read from the top level
     * of the event, not from the payload.
     */
    @JsonClass(generateAdapter = true)
    class ConversationEnded(
        override val id: String = UUID.randomUUID().toString(),
        val kind: String,
        val payload: Payload,
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        fun unwrap(): EventModel.ConversationEnded {
            // A kind that matches no EndKind code is treated as NON_TERMINAL, not as an error.
            // Here this.kind refers to the property, not to the local value being declared.
            val kind = EventModel.ConversationEnded.EndKind.values().find { this.kind == it.code } ?: EventModel.ConversationEnded.EndKind.NON_TERMINAL
            // The timestamp is passed on as nullable here, unlike CommandExecutionFailed and
            // AgentUnassigned, which replace null with an empty string.
            return EventModel.ConversationEnded(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
                kind = kind,
            )
        }

        /**
         * conversation_id is required for decoding, while timestamp may be missing or null.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class AgentAssigned(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        /**
         * payload.id identifies the agent and is separate from the event's own id.
         */
        fun unwrap(): EventModel.AgentAssigned {
            return EventModel.AgentAssigned(
                id = payload.id,
                name = payload.name,
                avatarUrl = payload.avatarUrl,
                timestamp = payload.timestamp,
                conversationId = payload.conversationId,
            )
        }

        /**
         * avatar_url and timestamp may be null. id, name and conversation_id must be present for
         * decoding to succeed.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            val id: String,
            val name: String,
            @Json(name = "avatar_url") val avatarUrl: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    class AgentUnassigned(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        /**
         * A missing timestamp becomes an empty string here, so the model never receives null.
         */
        fun unwrap(): EventModel.AgentUnassigned {
            return EventModel.AgentUnassigned(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp.orEmpty(),
                agentId = payload.agentId,
            )
        }

        /**
         * agent_id names the agent being removed and must be present, along with conversation_id.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
            @Json(name = "agent_id") val agentId: String,
        )
    }

    @JsonClass(generateAdapter = true)
    class AgentAssignmentRequested(
        override val id: String = UUID.randomUUID().toString(),
        val payload: Payload,
    ) : WsEventDto(id) {

        override val timestamp: String?
            get() = payload.timestamp

        /**
         * Only the conversation and the timestamp are carried over, and the timestamp stays
         * nullable.
         */
        fun unwrap(): EventModel.AgentAssignmentRequested {
            return EventModel.AgentAssignmentRequested(
                conversationId = payload.conversationId,
                timestamp = payload.timestamp,
            )
        }

        /**
         * The payload has the same shape as ConversationEnded's payload but is declared separately
         * for this event.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "timestamp") val timestamp: String?,
        )
    }

    /*
     * Turns decoded event JSON into EventModel domain objects, using Moshi adapters generated for each
     * subclass. Each subclass of the sealed WsEventDto holds an id and a payload, and its unwrap
     * method builds the matching EventModel value. DeliverMessage first resolves its sender into an
     * EventSender, then branches on the payload subtype to build one FormSection event, passing that
     * same sender to each. String codes from the JSON (source types, rating types, field types, button
     * actions) are matched against enum values and mostly fall back to a default, but an unknown
     * rating type throws. A missing sender or payload is logged and yields null instead of an event.
     */

    /**
     * With Moshi codegen, a default value is used only when the JSON omits the key, so a missing
     * id is filled from UuidGenerator while a present one is kept as is.
     */
    @JsonClass(generateAdapter = true)
    class ConversationStarted(
        override val id: String = UuidGenerator.generate("randomUUID().toString()"),
        val payload: Payload
    ) : WsEventDto(id) {
        /**
         * Maps the snake_case JSON keys to properties; conversation_id and org_name are non-null,
         * so JSON that lacks them fails to decode, while timestamp may be absent or null.
         */
        @JsonClass(generateAdapter = true)
        class Payload(
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "org_name") val organizationName: String,
            @Json(name = "timestamp") val timestamp: String?,
        )

        /**
         * Reads straight through to payload.timestamp, so it is null whenever the JSON timestamp
         * is null or missing.
         */
        override val timestamp: String?
            get() = payload.timestamp

        /**
         * Arguments are positional in the order conversation id, timestamp, organization name, so
         * any change to the constructor's parameter order must be matched here.
         */
        fun unwrap(): EventModel.ConversationStartedEvent =
            EventModel.ConversationStartedEvent(payload.conversationId, payload.timestamp, payload.organizationName)
    }

    /**
     * Both sender and payload are nullable; unwrap builds an event only when both are present and
     * returns null otherwise, so callers must handle a null result as well as the exception
     * documented on unwrap.
     */
    @JsonClass(generateAdapter = true)
    class DeliverMessage(
        override val id: String = UuidGenerator.generate("randomUUID().toString()"),
        val sender: Sender?,
        val payload: Payload?
    ) : WsEventDto(id) {

        /**
         * @throws IllegalStateException
         */
        fun unwrap(): EventModel.FormSection? {
            // Resolves the sender before looking at the payload, so that every payload branch
            // below gets the same EventSender. A System sender becomes a FormFieldBuilder built
            // from its id and subType, an Agent becomes AgentSender with the agent id, and a User
            // maps to the single UserSender.
            val eventSender: EventSender = when (sender) {
                is Sender.System -> FormFieldBuilder(sender.id, sender.subType)
                is Sender.Agent -> AgentSender(sender.agentId)
                is Sender.User -> UserSender
                // A null sender ends unwrap early with a logged message and a null result, even if
                // a payload is present; nothing is thrown here.
                null -> {
                    Logger.log("Unsupported sender for deliver message event with id $id")
                    return null
                }
            }
            // Because this when is the returned expression, it must handle every Payload subtype
            // plus null, so a new subtype needs a branch here. In the text branch a source type
            // string that matches no SourceType value becomes UNKNOWN, and null sources stay null.
            // A rating type with no matching RatingType.stringName throws IllegalStateException,
            // the only throwing path. In form requests a missing formType falls back to
            // FormType.DEFAULT, and a button action with no match becomes ACTION_CANCEL.
            return when (payload) {
                is Payload.Text ->
                    EventModel.FormSection.TextEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        timestamp = payload.timestamp,
                        title = payload.content.title,
                        text = payload.content.text,
                        contentType = payload.content.contentType,
                        sources = payload.content.sources?.map { sources ->
                            val type = sources.type.stringValue.let { type ->
                                EventModel.FormSection.TextSource.SourceType.values()
                                    .find { it.value == type } ?: EventModel.FormSection.TextSource.SourceType.UNKNOWN
                            }
                            // Each source is copied field by field, and only its type is
                            // converted; the mapped list keeps the order of the incoming sources.
                            EventModel.FormSection.TextSource(
                                type = type,
                                url = sources.url,
                                title = sources.title,
                                articleId = sources.articleId,
                                helpCenterId = sources.helpCenterId,
                                companyId = sources.companyId,
                            )
                        },
                        subText = payload.content.subText
                    )
                is Payload.Attachment ->
                    EventModel.FormSection.AttachmentEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        contentType = payload.content.contentType,
                        name = payload.content.name,
                        size = payload.content.size,
                        url = payload.content.url,
                        timestamp = payload.timestamp,
                        checksum = payload.content.checksum,
                    )
                is Payload.CustomerSatisfactionRequest ->
                    EventModel.FormSection.CustomerSatisfactionRequestEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        ratingType = payload.content.ratingType.let { stringName ->
                            RatingType.values().find { it.stringName == stringName }
                        } ?: throw IllegalStateException("Unexpected rating type for customer satisfaction request"),
                        ratingQuestion = payload.content.ratingQuestion,
                        followUpQuestion = payload.content.followUpQuestion,
                        thankYouMessage = payload.content.thankYouMessage,
                        inputFieldHint = payload.content.inputFieldHint,
                        timestamp = payload.timestamp
                    )
                is Payload.CustomerSatisfactionResponse ->
                    EventModel.FormSection.CustomerSatisfactionEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        replyToMessageId = payload.content.replyToMessageId,
                        score = payload.content.score,
                        comment = payload.content.comment,
                        timestamp = payload.timestamp
                    )
                is Payload.SurveyRequest ->
                    EventModel.FormSection.SurveyRequestEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        surveyUrl = payload.content.surveyUrl,
                        timestamp = payload.timestamp
                    )
                is Payload.ContactFormRequest ->
                    EventModel.FormSection.ContactFormRequestEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        timestamp = payload.timestamp
                    )
                is Payload.ContactFormResponse ->
                    EventModel.FormSection.ContactFormEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        replyToMessageId = payload.content.replyToMessageId,
                        message = payload.content.message,
                        email = payload.content.email,
                        name = payload.content.name,
                        timestamp = payload.timestamp
                    )
                is Payload.ChatMenuRequest ->
                    EventModel.FormSection.ChatMenuRequestEvent(
                        payload.conversationId,
                        payload.messageId,
                        eventSender,
                        payload.timestamp,
                        payload.content.title,
                        payload.content.message,
                        payload.content.horizontalAlignment == true,
                        payload.content.options.map {
                            // In the chat menu branch every option becomes Plain, whatever the
                            // JSON sent. The constructor call above it is positional, with
                            // conversationId first and messageId second, so its order must track
                            // the constructor. A null horizontalAlignment becomes false through
                            // the `== true` check. The chatbot flag is true only when the raw
                            // sender is System with subType exactly "chatbot", and the last
                            // argument is always null.
                            ChatMenuOption(it.id, it.label, ChatMenuOption.OptionType.Plain)
                        },
                        (this.sender as? Sender.System)?.subType == "chatbot",
                        null
                    )
                is Payload.ChatMenuResponse ->
                    EventModel.FormSection.ChatMenuEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        replyToMessageId = payload.content.replyToMessageId,
                        chosenOptionId = payload.content.chosenOptionId,
                        timestamp = payload.timestamp
                    )
                is Payload.ChatInputRequest ->
                    EventModel.FormSection.ChatInputRequestEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        message = payload.content.message,
                        label = payload.content.label,
                        placeholder = payload.content.placeholder,
                        timestamp = payload.timestamp
                    )
                is Payload.ChatInputResponse ->
                    EventModel.FormSection.ChatInputEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        replyToMessageId = payload.content.replyToMessageId,
                        answer = payload.content.answer,
                        timestamp = payload.timestamp
                    )
                is Payload.FormRequest ->
                    EventModel.FormSection.FormPromptEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        formId = payload.content.id,
                        formLabels = payload.content.labels,
                        formType = payload.content.formType?.value ?: Payload.FormRequest.FormType.DEFAULT.value,
                        fields = mapFields(payload.content.fields),
                        timestamp = payload.timestamp,
                        confirmation = payload.content.preSubmit?.confirmation?.let { confirmation ->
                            Confirmation(
                                confirmation.question,
                                confirmation.buttons.map { button ->
                                    ConfirmationButton(
                                        button.label,
                                        ButtonAction.values().find { it.value == button.action.value }
                                            ?: ButtonAction.ACTION_CANCEL
                                    )
                                }
                            )
                        },
                        formVersion = payload.content.formVersion
                    )
                is Payload.FormResponse ->
                    EventModel.FormSection.FormRequestEvent(
                        messageId = payload.messageId,
                        conversationId = payload.conversationId,
                        sender = eventSender,
                        formId = payload.content.id,
                        replyToMessageId = payload.content.replyToMessageId,
                        formVersion = payload.content.formVersion,
                        values = payload.content.fields.mapValues {
                            // The type string has three outcomes: a null type gives a null
                            // fieldType; a string that matches a FieldTypeValue value gives that
                            // value; any other string gives TEXT_FIELD. For example, a field with
                            // no type key yields null, not TEXT_FIELD.
                            val fieldType = it.value.type?.value?.let { type ->
                                FieldTypeValue.values().find { it.value == type } ?: FieldTypeValue.TEXT_FIELD
                            }
                            // The response map keeps its field keys, and only each value is
                            // converted. A null files list stays null, and each file keeps its
                            // name, content type, size, checksum and url in the same order.
                            FormFieldValue(
                                type = fieldType,
                                value = it.value.value,
                                files = it.value.files?.map { FileValue(it.name, it.contentType, it.size, it.checksum, it.url) },
                            )
                        },
                        timestamp = payload.timestamp
                    )
                // A null payload is treated like a null sender: it is logged with the event id and
                // unwrap returns null.
                null -> {
                    Logger.log("Unsupported payload for deliver message event with id $id")
                    return null
                }
            }
        }

        /**
         * Converts form fields one to one and keeps their order, so an empty list gives an empty
         * list. Every field passes its key, placeholder, label and the result of mapValidations.
         * Select also carries its options, and Files carries its description, upload-failed
         * warning and add-file label. The inner when gives the lambda's result, so it must cover
         * every Field subtype.
         */
        private fun mapFields(fields: List<Payload.FormRequest.Field>): List<FormField> =
            fields.map { field ->
                when (field) {
                    is Payload.FormRequest.Field.TextField ->
                        FormField.TextField(field.key, field.placeholder, field.label, mapValidations(field))
                    is Payload.FormRequest.Field.TextArea ->
                        FormField.TextArea(field.key, field.placeholder, field.label, mapValidations(field))
                    is Payload.FormRequest.Field.Email ->
                        FormField.Email(field.key, field.placeholder, field.label, mapValidations(field))
                    is Payload.FormRequest.Field.Select ->
                        FormField.Select(
                            field.key, field.placeholder, field.label, mapValidations(field),
                            field.options
                        )
                    is Payload.FormRequest.Field.Files ->
                        FormField.Files(
                            field.key, field.placeholder, field.label, mapValidations(field),
                            field.description, field.uploadFailedWarning, field.addFileLabel
                        )
                }
            }

        override val timestamp: String?
            get() = payload?.timestamp

        // The field's wire rules, each converted by mapValidation.
        private fun mapValidations(field: Payload.FormRequest.Field): List<FieldValidation> =
            field.validations.map(::mapValidation)

    /*
     * Defines the Moshi-mapped shapes of events that arrive over a websocket. Each event is a subclass
     * of one sealed base that carries an id and exposes a nullable timestamp. A delivered message
     * splits into a payload (ids, content, timestamp) and a sender that is an agent, a system or the
     * user. A form request keeps its ids and timestamp in a nested payload, and unwrap turns it into
     * an EventModel.FormEvent.
     */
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

        // Subclasses hand their own timestamp to this constructor, so the base property and the
        // JSON-mapped one hold the same value.
        sealed class Payload(
            open val timestamp: String?
        ) {

    /*
     * Describes socket messages as Moshi-mapped Kotlin classes: a DeliverMessage pairs a sender with
     * one of several payload kinds, and each snake_case JSON key is bound to a camelCase property
     * through @Json. Data moves two ways. Moshi decodes incoming JSON into these classes, and
     * fromEvent turns a local EventModel.FormSection into a DeliverMessage for sending. A message's
     * time is read from its payload, so the payload is the single place a timestamp is kept. Form
     * requests carry typed fields with validation rules, and form responses reuse the same field Type
     * enum, so both directions agree on field kinds.
     */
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

    /*
     * Moshi-mapped data classes for an event that carries a string id, plus three payload shapes: a
     * text answer, a menu of labelled options, and a choice from such a menu. Each concrete class uses
     * a Moshi-generated adapter, so JSON keys bind through the constructor parameters.
     */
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

    /*
     * Declares the Moshi-mapped shapes of incoming events that each carry a string type, of which only
     * a deliver-message event is defined here. DeliverMessage wraps a payload that is one of three
     * sealed variants: a contact form request, a contact form reply or a customer satisfaction survey.
     * Every variant re-declares the nullable timestamp with its own JSON name, so its generated
     * adapter reads it and hands it up to Payload.
     */
            @JsonClass(generateAdapter = true)
            data class ContactFormRequest(
                @Json(name = "message_id")
                val messageId: String,
                @Json(name = "conversation_id")
                val conversationId: String,
                @Json(name = "timestamp")
                override val timestamp: String?,
            ) : Payload(timestamp)

            @JsonClass(generateAdapter = true)
            data class ContactFormResponse(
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
                data class Content(
                    @Json(name = "reply_to_message_id")
                    val replyToMessageId: String,
                    val message: String,
                    val email: String?,
                    val name: String?,
                )
            }

            @JsonClass(generateAdapter = true)
            data class CustomerSatisfactionRequest(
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
                data class Content(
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

    /*
     * Describes websocket events as Moshi data shapes: each event carries an id, and DeliverMessage
     * nests a sealed Payload family whose variants share a nullable timestamp. Form requests carry
     * form content, and satisfaction responses carry a score reply.
     */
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


    /*
     * Describes, as Moshi-decodable classes, a delivered message whose payload can be a form request
     * made of typed input fields. The sealed classes nest event, payload and field so a `when` over
     * each level can be exhaustive. Each concrete field class gets a generated adapter, and the two
     * enums map wire strings to constants through their `@Json` names.
     */
                /**
                 * Each subclass passes its own `Type` constant up, so a field's type is decided by
                 * which subclass was built, never by a constructor argument. The shared properties
                 * are open so the data-class subclasses can redeclare them and include them in
                 * `equals` and `copy`.
                 */
                sealed class Field(
                    val type: Type,
                    open val key: String,
                    open val placeholder: String?,
                    open val label: String?,
                    open val validations: List<Validation>,
                ) {

                    /**
                     * For generated adapters, a missing or null `key` or `validations` makes
                     * decoding fail, while a missing `placeholder` or `label` simply becomes null.
                     */
                    @JsonClass(generateAdapter = true)
                    data class TextField(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.TEXT_FIELD, key, placeholder, label, validations)

                    @JsonClass(generateAdapter = true)
                    data class TextArea(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.TEXT_AREA, key, placeholder, label, validations)

                    @JsonClass(generateAdapter = true)
                    data class Email(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                    ) : Field(Type.EMAIL, key, placeholder, label, validations)

                    /**
                     * `options` is non-null, so a select field arriving without an options array
                     * fails to decode rather than yielding an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Select(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val options: List<String>,
                    ) : Field(Type.SELECT, key, placeholder, label, validations)

                    /**
                     * The three extra strings are nullable, so a files field with none of them
                     * still decodes.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Files(
                        override val key: String,
                        override val placeholder: String?,
                        override val label: String?,
                        override val validations: List<Validation>,
                        val description: String?,
                        val uploadFailedWarning: String?,
                        val addFileLabel: String?,
                    ) : Field(Type.FILES, key, placeholder, label, validations)

                    @JsonClass(generateAdapter = false)
                    enum class Type(val value: String) {
                        @Json(name = "textfield")
                        TEXT_FIELD("textfield"),

                        @Json(name = "textarea")
                        TEXT_AREA("textarea"),

                        @Json(name = "email")
                        EMAIL("email"),

                        @Json(name = "select")
                        SELECT("select"),

                        @Json(name = "files")
                        FILES("files");

                        companion object
                    }
                }

                /**
                 * Decoded the same way as `Type`, so "contact-form" becomes `CONTACT_FORM`. An
                 * unlisted string fails to decode.
                 */
                @JsonClass(generateAdapter = false)
                enum class FormType(val value: String) {
                    @Json(name = "default")
                    DEFAULT("default"),

                    @Json(name = "contact-form")
                    CONTACT_FORM("contact-form");

                    companion object
                }

    /*
     * Describes, as Moshi-mapped classes, a websocket event that delivers a message whose payload can
     * be a form request. The form request carries a confirmation shown before submitting, made of a
     * question and labelled buttons. It also carries a family of validation rules, each pairing an
     * error message with its own limit, pattern or list. Generated adapters read the data classes by
     * their @Json field names, while the enums are matched by the names on their constants. Nothing
     * here holds state or logic; the classes only fix the JSON shape.
     */
                /**
                 * Describes the confirmation step before a form submission: one question and the
                 * buttons that answer it.
                 */
                @JsonClass(generateAdapter = true)
                data class PreSubmit(

                    @Json(name = "confirmation")
                    val confirmation: Confirmation
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Confirmation(
                        @Json(name = "question")
                        val question: String,
                        @Json(name = "buttons")
                        val buttons: List<Button>
                    )

                    /**
                     * A button pairs its visible label with the action it triggers; with Moshi's
                     * default enum handling, a JSON action other than submit or cancel makes
                     * parsing fail.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Button(

                        @Json(name = "label")
                        val label: String,
                        @Json(name = "action")
                        val action: Action
                    )

                    @JsonClass(generateAdapter = false)
                    enum class Action(

                        val value: String
                    ) {
                        @Json(name = "submit")
                        ACTION_SUBMIT("submit"),

                        @Json(name = "cancel")
                        ACTION_CANCEL("cancel");

                        /**
                         * Empty companion, giving the enum a receiver for companion extension
                         * functions.
                         */
                        companion object
                    }
                }

                // Validation rules for a form field; each subtype carries its own error message.
                sealed class Validation(open val errorMessage: String) {

                    @JsonClass(generateAdapter = false)
                    enum class Type(

                        val stringValue: String
                    ) {
                        @Json(name = "optional")
                        OPTIONAL("optional"),

                        @Json(name = "required")
                        REQUIRED("required"),

                        @Json(name = "regex")
                        REGEX("regex"),

                        @Json(name = "max-single-file-size")
                        MAX_SINGLE_FILE_SIZE("max-single-file-size"),

                        @Json(name = "max-total-files-size")
                        MAX_TOTAL_FILE_SIZE("max-total-files-size"),

                        @Json(name = "max-text-size")
                        MAX_TEXT_SIZE("max-text-size"),

                        @Json(name = "mime-types")
                        MIME_TYPES("mime-types")
                    }

                    @JsonClass(generateAdapter = true)
                    data class Required(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                    ) : Validation(errorMessage)

                    /**
                     * value holds the pattern as raw text; nothing here compiles it.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Regex(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                        @Json(name = "value")
                        val value: String,
                    ) : Validation(errorMessage)

                    /**
                     * limit is a Long, so limits beyond the Int range parse without overflow.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MaxSingleFileSize(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    @JsonClass(generateAdapter = true)
                    data class MaxTotalFilesSize(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    @JsonClass(generateAdapter = true)
                    data class MaxTextSize(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                        @Json(name = "limit")
                        val limit: Long,
                    ) : Validation(errorMessage)
                    /**
                     * validMimeTypes is read from validMimeTypes, and an empty JSON array gives
                     * an empty list.
                     */
                    @JsonClass(generateAdapter = true)
                    data class MimeTypes(
                        @Json(name = "errorMessage")
                        override val errorMessage: String,
                        @Json(name = "validMimeTypes")
                        val validMimeTypes: List<String>,
                    ) : Validation(errorMessage)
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

    /*
     * Defines the Moshi-mapped shapes of event data, rooted in a sealed class whose subclasses each
     * carry a string id. Moshi generates an adapter for every class marked with JsonClass, and @Json
     * names map the snake_case JSON keys onto the Kotlin properties. The nested payload types describe
     * submitted form answers, where each field holds a value or attached files, and survey requests
     * that carry a URL.
     */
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

                // The five response kinds always use the user sender, while attachments and texts
                // keep the sender they came with; the request kinds throw.
                val payload = when (value) {
                    is EventModel.FormSection.ChatInputEvent -> {
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.ChatInputResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.ChatInputResponse.Content(
                                replyToMessageId = value.replyToMessageId,
                                answer = value.answer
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
                                replyToMessageId = value.replyToMessageId,
                                chosenOptionId = value.chosenOptionId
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
                                replyToMessageId = value.replyToMessageId,
                                message = value.message,
                                email = value.email,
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
                                replyToMessageId = value.replyToMessageId,
                                score = value.score,
                                comment = value.comment
                            ),
                            timestamp = value.timestamp
                        )
                    }
                    is EventModel.FormSection.FormRequestEvent -> {
                        // Each answered field is rebuilt with its map key unchanged, and its type
                        // is looked up by wire string: a local type with value "email" becomes
                        // Type.EMAIL, while a null type matches nothing and becomes null.
                        sender = EventModel.FormSection.EventSender.UserSender

                        Payload.FormResponse(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.FormResponse.Content(
                                id = value.formId,
                                replyToMessageId = value.replyToMessageId,
                                fields = value.values.mapValues { (_, field) ->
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
                                formVersion = value.formVersion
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
                        // Texts also keep their own sender and timestamp.
                        sender = value.sender
                        Payload.Text(
                            messageId = value.messageId,
                            conversationId = value.conversationId,
                            content = Payload.Text.Content(
                                title = value.title,
                                text = value.text,
                                contentType = value.contentType,
                                sources = value.sources?.map { source ->
                                    Payload.Text.MessageSource(
                                        type = Payload.Text.MessageSource.SourceType.values()
                                            .find { it.stringValue == source.type.value }
                                            ?: Payload.Text.MessageSource.SourceType.UNKNOWN,
                                        url = source.url,
                                        title = source.title,
                                        articleId = source.articleId,
                                        helpCenterId = source.helpCenterId,
                                        companyId = source.companyId,
                                    )
                                },
                                subText = value.subText
                            ),
                            timestamp = value.timestamp
                        )
                    }
                    else -> {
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
                        id = sender.id,
                        subType = sender.subType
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
        fun unwrap() = EventModel.FormEvent(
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

    /*
     * Models the WebSocket events as a sealed family of Moshi-serializable DTOs, each with an id and,
     * except IdentityVerified, a payload. JSON is decoded through the generated adapters into one
     * subclass. Most subclasses then convert to their EventModel counterpart through unwrap().
     * IdentifyMe and EndConversation have no unwrap and are used as DTOs directly. The timestamp
     * property gives one uniform way to read an event's time, whatever its payload shape.
     */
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

    /*
     * Sealed hierarchy of event DTOs that Moshi parses from JSON through generated adapters, and that
     * most subtypes turn into `EventModel` values through `unwrap()`. Every subtype takes an `id` that
     * defaults to a random UUID. Every subtype exposes a nullable `timestamp`. Event data other than
     * the id sits in a nested `Payload`, except for the top-level `sender` of `TypingStarted`. `Ping`
     * and `StartConversation` have no `unwrap()`.
     */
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
        override val timestamp: String? get() = payload.timestamp
        companion object
    }
}
