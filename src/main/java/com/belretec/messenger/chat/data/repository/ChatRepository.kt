package com.belretec.messenger.chat.data.repository

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto
import com.belretec.messenger.network.MessengerApi
import com.belretec.messenger.network.MessengerSocket
import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.unwrapEvent
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.FormSection.EventSender.UserSender
import core.LocaleSettings
import core.MessengerSession
import java.io.File
import java.net.URLConnection
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The chat with the messenger service: opens the session and the socket, starts a conversation
 * for the first message, sends the user's messages and hands on the events that arrive.
 */
internal class ChatRepository(
    private val api: MessengerApi,
    private val socket: MessengerSocket,
    private val session: MessengerSession,
    private val localeSettings: LocaleSettings,
) {
    private val _events = MutableSharedFlow<EventModel>(extraBufferCapacity = 64)
    val events: SharedFlow<EventModel> = _events

    @Volatile
    var conversationId: String? = null
        private set

    /** Messages written before the conversation started, sent once it has. */
    private val pending = mutableListOf<EventModel.FormSection>()

    /** Set when the last try to connect failed: a message can't go out. */
    @Volatile
    private var unreachable = false

    suspend fun connect() {
        unreachable = false
        try {
            openSocket()
        } catch (e: Exception) {
            unreachable = true
            throw e
        }
    }

    private suspend fun openSocket() {
        val userToken = checkNotNull(session.userToken) { "No user token: call DixaMessenger's setUserToken first" }
        val sessionToken = session.sessionToken
            ?: api.sessionToken(SessionTokenRequestDto(userToken, null, null)).token.also { session.sessionToken = it }
        localeSettings.availableLocales = api.settings().general.availableLocales
        socket.connect(sessionToken, ::onEvent)
        // A message written before the socket opened could not start the conversation: start it now.
        if (conversationId == null && synchronized(pending) { pending.isNotEmpty() }) startConversation()
    }

    /** The given conversation's history, or that of the latest open one; it becomes the current conversation. */
    suspend fun open(conversationId: String?): List<EventModel> {
        val id = conversationId ?: api.conversations().openConversations.firstOrNull()?.id ?: return emptyList()
        this.conversationId = id
        return api.history(id).history.mapNotNull { it.unwrapEvent() }
    }

    /** The message sent, or null when it can't go out (the service can't be reached). */
    fun sendText(text: String): EventModel.FormSection.TextEvent? {
        val message = EventModel.FormSection.TextEvent(
            messageId = UUID.randomUUID().toString(),
            conversationId = conversationId.orEmpty(),
            sender = UserSender,
            timestamp = null,
            title = null,
            text = text,
            contentType = "text/plain",
            sources = null,
            subText = null,
        )
        return message.takeIf(::send)
    }

    /** Uploads [file] through a presigned POST and sends it as an attachment; null when it can't go out. */
    suspend fun sendFile(file: File): EventModel.FormSection.AttachmentEvent? {
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val preSigned = api.preSignedUrl(file.name)
        val fields = preSigned.fields.mapValues { it.value.toRequestBody() }
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(contentType.toMediaType()))
        val uploaded = api.upload(preSigned.url, fields, part).files.first()
        val message = EventModel.FormSection.AttachmentEvent(
            messageId = UUID.randomUUID().toString(),
            conversationId = conversationId.orEmpty(),
            sender = UserSender,
            contentType = contentType,
            name = uploaded.fileName,
            size = uploaded.size,
            url = uploaded.url,
            timestamp = null,
            checksum = uploaded.checksum,
        )
        return message.takeIf(::send)
    }

    /** False when [message] can't go out: connecting failed, or the socket has closed. */
    private fun send(message: EventModel.FormSection): Boolean {
        if (conversationId != null) return socket.send(WsEventDto.DeliverMessage.fromEvent(message))
        if (unreachable) return false
        var startedId: String? = null
        val first = synchronized(pending) {
            startedId = conversationId
            if (startedId == null) pending += message
            startedId == null && pending.size == 1
        }
        startedId?.let { return socket.send(WsEventDto.DeliverMessage.fromEvent(withConversation(message, it))) }
        if (first) startConversation()
        return true
    }

    private fun startConversation() {
        socket.send(WsEventDto.StartConversation(payload = WsEventDto.StartConversation.Payload("android", localeSettings.language(), null)))
    }

    private fun onEvent(dto: WsEventDto) {
        val event = dto.unwrapEvent() ?: return
        if (event is EventModel.ConversationStartedEvent) {
            val queued = synchronized(pending) {
                conversationId = event.conversationId
                pending.toList().also { pending.clear() }
            }
            queued.forEach { socket.send(WsEventDto.DeliverMessage.fromEvent(withConversation(it, event.conversationId))) }
        }
        _events.tryEmit(event)
    }

    private fun withConversation(message: EventModel.FormSection, id: String): EventModel.FormSection = when (message) {
        is EventModel.FormSection.TextEvent -> message.copy(conversationId = id)
        is EventModel.FormSection.AttachmentEvent -> message.copy(conversationId = id)
        else -> message
    }
}
