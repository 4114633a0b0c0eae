/*
 * Builds the Moshi instance the network layer decodes with. Moshi uses the "type" or "from" label
 * in the JSON to choose a concrete subclass for each sealed DTO family: events, message payloads,
 * senders, form fields, validations and widget modes. The two label tables are folded into their
 * factories, so a new subtype needs an entry there. An incoming label that no factory knows makes
 * Moshi throw while reading. WidgetMode is the exception: unknown labels fall back to
 * DefaultWidgetMode. Writing an unregistered subtype also throws. unwrapEvent then turns a decoded
 * event into the chat's EventModel and gives null for identify_me, end_conversation, ping and
 * start_conversation.
 */
package com.belretec.messenger.network

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Field
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation
import com.belretec.messenger.network.entity.settings.WidgetMode
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.Labels
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/** The websocket's event labels (the "type" key of each event). */
internal val EVENT_TYPES: Map<Class<out WsEventDto>, String> = mapOf(
    WsEventDto.CommandExecutionFailed::class.java to "command_execution_failed",
    WsEventDto.ConversationEnded::class.java to "conversation_ended",
    WsEventDto.AgentAssigned::class.java to "agent_assigned",
    WsEventDto.AgentUnassigned::class.java to "agent_unassigned",
    WsEventDto.AgentAssignmentRequested::class.java to "agent_assignment_requested",
    WsEventDto.ConversationStarted::class.java to "conversation_started",
    WsEventDto.DeliverMessage::class.java to "deliver_message",
    WsEventDto.EmbeddableFormRequest::class.java to "embeddable_form_request",
    WsEventDto.IdentityVerified::class.java to "identity_verified",
    WsEventDto.IdentifyMe::class.java to "identify_me",
    WsEventDto.MessageDelivered::class.java to "message_delivered",
    WsEventDto.MessageSeen::class.java to "message_seen",
    WsEventDto.MessageSent::class.java to "message_sent",
    WsEventDto.MessagingAllowed::class.java to "messaging_allowed",
    WsEventDto.EndConversation::class.java to "end_conversation",
    WsEventDto.FormSubmissionSuccessful::class.java to "form_submission_successful",
    WsEventDto.Ping::class.java to "ping",
    WsEventDto.Pong::class.java to "pong",
    WsEventDto.UserBanned::class.java to "user_banned",
    WsEventDto.UserUnbanned::class.java to "user_unbanned",
    WsEventDto.SenderJoined::class.java to "sender_joined",
    WsEventDto.TypingStarted::class.java to "typing_started",
    WsEventDto.MessagingDisallowed::class.java to "messaging_disallowed",
    WsEventDto.StartConversation::class.java to "start_conversation",
)

/** The message payload labels (the "type" key of a payload). */
internal val PAYLOAD_TYPES: Map<Class<out Payload>, String> = mapOf(
    Payload.Text::class.java to "text",
    Payload.Attachment::class.java to "attachment",
    Payload.CustomerSatisfactionRequest::class.java to "csat_request",
    Payload.CustomerSatisfactionResponse::class.java to "csat_response",
    Payload.SurveyRequest::class.java to "survey_request",
    Payload.ContactFormRequest::class.java to "contact_form_request",
    Payload.ContactFormResponse::class.java to "contact_form_response",
    Payload.ChatMenuRequest::class.java to "chat_menu_request",
    Payload.ChatMenuResponse::class.java to "chat_menu_response",
    Payload.ChatInputRequest::class.java to "chat_input_request",
    Payload.ChatInputResponse::class.java to "chat_input_response",
    Payload.FormRequest::class.java to "form_request",
    Payload.FormResponse::class.java to "form_response",
)

private object LabelsAdapter {
    // Moshi decodes the JSON object into the Map<String, String> parameter before calling this, so
    // this only wraps the decoded map.
    @FromJson
    fun fromJson(values: Map<String, String>) = Labels(values)

    // Writes the wrapped map back out as the same bare object, so a read followed by a write keeps
    // the JSON shape.
    @ToJson
    fun toJson(labels: Labels): Map<String, String> = labels.values
}

/**
 * withSubtype returns a new factory and leaves the receiver unchanged, so the fold passes each
 * result into the next call. Calling it on the original inside a forEach would lose every
 * registration. For example, a table {Text to "text", Attachment to "attachment"} yields
 * this.withSubtype(Text, "text").withSubtype(Attachment, "attachment"). A label that appears twice
 * throws when it is registered.
 */
private fun <T> PolymorphicJsonAdapterFactory<T>.withSubtypes(types: Map<out Class<out T>, String>) =
    types.entries.fold(this) { factory, (type, label) -> factory.withSubtype(type, label) }

/** The messenger's Moshi: the checked-in adapters plus the labels that tell the sealed families apart. */
internal fun messengerMoshi(): Moshi = Moshi.Builder()
    .add(PolymorphicJsonAdapterFactory.of(WsEventDto::class.java, "type").withSubtypes(EVENT_TYPES))
    .add(PolymorphicJsonAdapterFactory.of(Payload::class.java, "type").withSubtypes(PAYLOAD_TYPES))
    .add(
        PolymorphicJsonAdapterFactory.of(WsEventDto.DeliverMessage.Sender::class.java, "from")
            .withSubtype(WsEventDto.DeliverMessage.Sender.Agent::class.java, "agent")
            .withSubtype(WsEventDto.DeliverMessage.Sender.User::class.java, "user")
            .withSubtype(WsEventDto.DeliverMessage.Sender.System::class.java, "system"),
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Field::class.java, "type")
            .withSubtype(Field.TextField::class.java, Field.Type.TEXT_FIELD.value)
            .withSubtype(Field.TextArea::class.java, Field.Type.TEXT_AREA.value)
            .withSubtype(Field.Email::class.java, Field.Type.EMAIL.value)
            .withSubtype(Field.Select::class.java, Field.Type.SELECT.value)
            .withSubtype(Field.Files::class.java, Field.Type.FILES.value),
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Validation::class.java, "type")
            .withSubtype(Validation.Required::class.java, Validation.Type.REQUIRED.stringValue)
            .withSubtype(Validation.Regex::class.java, Validation.Type.REGEX.stringValue)
            .withSubtype(Validation.MaxSingleFileSize::class.java, Validation.Type.MAX_SINGLE_FILE_SIZE.stringValue)
            .withSubtype(Validation.MaxTotalFilesSize::class.java, Validation.Type.MAX_TOTAL_FILE_SIZE.stringValue)
            .withSubtype(Validation.MaxTextSize::class.java, Validation.Type.MAX_TEXT_SIZE.stringValue)
            .withSubtype(Validation.MimeTypes::class.java, Validation.Type.MIME_TYPES.stringValue),
    )
    .add(
        PolymorphicJsonAdapterFactory.of(WidgetMode::class.java, "type")
            .withSubtype(WidgetMode.FormWithoutConversation::class.java, WidgetMode.Type.FORM_WITHOUT_CONVERSATION_WIDGET_MODE.value)
            .withDefaultValue(WidgetMode.DefaultWidgetMode),
    )
    .add(LabelsAdapter)
    .build()

/** The event as the chat works with it; null for the events the app itself sends. */
internal fun WsEventDto.unwrapEvent(): EventModel? = when (this) {
    is WsEventDto.CommandExecutionFailed -> unwrap()
    is WsEventDto.ConversationEnded -> unwrap()
    is WsEventDto.AgentAssigned -> unwrap()
    is WsEventDto.AgentUnassigned -> unwrap()
    is WsEventDto.AgentAssignmentRequested -> unwrap()
    is WsEventDto.ConversationStarted -> unwrap()
    is WsEventDto.DeliverMessage -> unwrap()
    is WsEventDto.EmbeddableFormRequest -> unwrap()
    is WsEventDto.IdentityVerified -> unwrap()
    is WsEventDto.MessageDelivered -> unwrap()
    is WsEventDto.MessageSeen -> unwrap()
    is WsEventDto.MessageSent -> unwrap()
    is WsEventDto.MessagingAllowed -> unwrap()
    is WsEventDto.FormSubmissionSuccessful -> unwrap()
    is WsEventDto.Pong -> unwrap()
    is WsEventDto.UserBanned -> unwrap()
    is WsEventDto.UserUnbanned -> unwrap()
    is WsEventDto.SenderJoined -> unwrap()
    is WsEventDto.TypingStarted -> unwrap()
    is WsEventDto.MessagingDisallowed -> unwrap()
    is WsEventDto.IdentifyMe, is WsEventDto.EndConversation, is WsEventDto.Ping, is WsEventDto.StartConversation -> null
}
