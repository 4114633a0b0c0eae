/*
 * Turns decoded event JSON into EventModel domain objects, using Moshi adapters generated for each
 * subclass. Each subclass of the sealed WsEventDto holds an id and a payload, and its unwrap
 * method builds the matching EventModel value. DeliverMessage first resolves its sender into an
 * EventSender, then branches on the payload subtype to build one FormSection event, passing that
 * same sender to each. String codes from the JSON (source types, rating types, field types, button
 * actions) are matched against enum values and mostly fall back to a default, but an unknown
 * rating type throws. A missing sender or payload is logged and yields null instead of an event.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.ofs.ChatMenuOption
import com.belretec.messenger.ofs.Confirmation
import com.belretec.messenger.ofs.Confirmation.ButtonAction
import com.belretec.messenger.ofs.Confirmation.ConfirmationButton
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.AgentSender
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.FormFieldBuilder
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.UserSender
import com.belretec.messenger.ofs.FormField
import com.belretec.messenger.ofs.FormField.FieldTypeValue
import com.belretec.messenger.ofs.FormFieldValue
import com.belretec.messenger.ofs.FormFieldValue.FileValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.Logger
import common.RatingType
import common.UuidGenerator

/**
 * Sealed root of the event DTOs, so a `when` used as an expression over WsEventDto must cover
 * every subclass listed here; id is overridden by each subclass so Moshi can read it from JSON or
 * fill in its default.
 */
sealed class WsEventDto(
    open val id: String
) {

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
        override fun unwrap(): EventModel.ConversationStartedEvent =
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
        override fun unwrap(): EventModel.FormSection? {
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
    }
}
