// Stand-in for the chat SDK's messenger service (websocket events and REST), run in-process on localhost.
package chatserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.InetAddress
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Issues sessions for user tokens, keeps each user's conversations and their messages, hosts
 * uploaded files, and answers each message the user sends with an agent's reply made from it.
 */
class ChatServer : Dispatcher() {
    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val sessions = ConcurrentHashMap<String, String>()
    private val conversations = ConcurrentHashMap<String, Conversation>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val issuedKeys = ConcurrentHashMap.newKeySet<String>()

    /** How long the answer to GET /conversations takes, as a slow service's would. */
    @Volatile
    var conversationsDelayMillis = 0L

    private class Conversation(val id: String, val user: String) {
        val history = CopyOnWriteArrayList<Map<String, Any?>>()

        @Volatile
        var open = true
    }

    /** Starts the server and returns its base URL, which the messenger's environment setting takes. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("localhost"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        if (request.method == "POST" && path == "/auth/session") return createSession(request)
        if (request.method == "GET" && path.startsWith("/files/")) {
            val bytes = files[path.removePrefix("/files/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(Buffer().write(bytes))
        }
        if (request.method == "POST" && path == "/files") return storeFile(request, url.newBuilder("/files")!!.build().toString())
        val user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }
            ?: return MockResponse().setResponseCode(401)
        val segments = url.pathSegments
        return when {
            request.method == "GET" && path == "/settings" -> ok(settings())
            request.method == "GET" && path == "/conversations" -> ok(
                mapOf(
                    "open_conversations" to conversationsOf(user, open = true),
                    "closed_conversations" to conversationsOf(user, open = false),
                ),
            ).setHeadersDelay(conversationsDelayMillis, TimeUnit.MILLISECONDS)
            request.method == "GET" && segments.size == 3 && segments[0] == "conversations" && segments[2] == "history" -> {
                val conversation = conversations[segments[1]]?.takeIf { it.user == user }
                    ?: return MockResponse().setResponseCode(404)
                ok(mapOf("history" to conversation.history.toList()))
            }
            request.method == "POST" && path == "/uploads" -> {
                val name = url.queryParameter("name") ?: return MockResponse().setResponseCode(400)
                val key = "${UUID.randomUUID()}/$name"
                issuedKeys += key
                ok(mapOf("url" to url.newBuilder("/files")!!.build().toString(), "name" to name, "fields" to mapOf("key" to key), "originalName" to name))
            }
            request.method == "GET" && path == "/socket" -> MockResponse().withWebSocketUpgrade(Socket(user))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun createSession(request: RecordedRequest): MockResponse {
        val body = json.fromJson(request.body.readUtf8())
        val userToken = body?.get("messengerToken") as? String
        if (userToken.isNullOrBlank()) return MockResponse().setResponseCode(400)
        val previous = body["previousSessionToken"] as? String
        val token = previous?.takeIf { sessions[it] == userToken } ?: UUID.randomUUID().toString()
        sessions[token] = userToken
        return ok(mapOf("sessionToken" to token))
    }

    /** The presigned POST: takes the file under a key that /uploads issued. */
    private fun storeFile(request: RecordedRequest, filesUrl: String): MockResponse {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")
        if (boundary.isNullOrEmpty()) return MockResponse().setResponseCode(400)
        var key: String? = null
        var bytes: ByteArray? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                when {
                    disposition.contains("name=\"key\"") -> key = part.body.readUtf8()
                    disposition.contains("name=\"file\"") -> bytes = part.body.readByteArray()
                }
            }
        }
        val fileKey = key?.takeIf { issuedKeys.remove(it) } ?: return MockResponse().setResponseCode(403)
        val content = bytes ?: return MockResponse().setResponseCode(400)
        files[fileKey] = content
        return ok(
            mapOf(
                "files" to listOf(
                    mapOf(
                        "name" to fileKey.substringAfter('/'),
                        "url" to "$filesUrl/$fileKey",
                        "sha256Checksum" to sha256(content),
                        "size" to content.size,
                    ),
                ),
            ),
        )
    }

    private fun settings() = mapOf(
        "avatars" to emptyList<String>(),
        "style" to mapOf("theme" to mapOf("background" to "#FFFFFF")),
        "general" to mapOf(
            "title" to mapOf("en" to "Support"),
            "description" to mapOf("en" to "Chat with us"),
            "bulletinBoardEnabled" to false,
            "availableLocales" to listOf("en"),
            "minimumIdentification" to "CLAIMED",
        ),
    )

    private fun conversationsOf(user: String, open: Boolean) = conversations.values
        .filter { it.user == user && it.open == open }
        .map { conversation ->
            mapOf(
                "conversation_id" to conversation.id,
                "unseen_messages_count" to 0,
                "org_name" to ORG_NAME,
                "agent" to mapOf("id" to AGENT_ID, "name" to AGENT_NAME),
                "last_message" to conversation.history.lastOrNull(),
            )
        }

    private inner class Socket(private val user: String) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val event = json.fromJson(text) ?: return
            @Suppress("UNCHECKED_CAST")
            val payload = event["payload"] as? Map<String, Any?>
            when (event["type"]) {
                "ping" -> webSocket.send(json.toJson(mapOf("type" to "pong", "id" to event["id"])))
                "start_conversation" -> {
                    val conversation = Conversation(UUID.randomUUID().toString(), user)
                    conversations[conversation.id] = conversation
                    send(webSocket, "conversation_started", mapOf("conversation_id" to conversation.id, "org_name" to ORG_NAME))
                    send(webSocket, "agent_assigned", mapOf("id" to AGENT_ID, "name" to AGENT_NAME, "conversation_id" to conversation.id))
                }
                "deliver_message" -> deliver(webSocket, event, payload ?: return)
                "end_conversation" -> {
                    val conversation = conversationOf(payload) ?: return
                    conversation.open = false
                    webSocket.send(json.toJson(mapOf("type" to "conversation_ended", "kind" to "terminal", "payload" to stamped(mapOf("conversation_id" to conversation.id)))))
                }
            }
        }

        private fun deliver(webSocket: WebSocket, event: Map<String, Any?>, payload: Map<String, Any?>) {
            val conversation = conversationOf(payload)?.takeIf { it.open }
            if (conversation == null) {
                send(webSocket, "command_execution_failed", mapOf("conversation_id" to payload["conversation_id"], "error_code" to "conversation-not-found", "command_id" to event["id"]))
                return
            }
            val messageId = payload["message_id"] as? String ?: return
            conversation.history += event + ("payload" to stamped(payload))
            send(webSocket, "message_sent", mapOf("message_id" to messageId, "conversation_id" to conversation.id))
            webSocket.send(json.toJson(mapOf("type" to "typing_started", "sender" to AGENT_SENDER, "payload" to stamped(mapOf("conversation_id" to conversation.id)))))
            val reply = mapOf(
                "type" to "deliver_message",
                "id" to UUID.randomUUID().toString(),
                "sender" to AGENT_SENDER,
                "payload" to stamped(
                    mapOf(
                        "type" to "text",
                        "message_id" to UUID.randomUUID().toString(),
                        "conversation_id" to conversation.id,
                        "content" to mapOf("text" to replyTo(payload)),
                    ),
                ),
            )
            conversation.history += reply
            webSocket.send(json.toJson(reply))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Unit

        private fun conversationOf(payload: Map<String, Any?>?) =
            conversations[payload?.get("conversation_id") as? String]?.takeIf { it.user == user }
    }

    /** The agent's answer, made from the user's message. */
    private fun replyTo(payload: Map<String, Any?>): String {
        @Suppress("UNCHECKED_CAST")
        val content = payload["content"] as? Map<String, Any?> ?: emptyMap()
        return when (payload["type"]) {
            "text" -> {
                val text = content["text"] as? String ?: ""
                "Thanks, I have your message \"$text\" (${text.split(Regex("\\s+")).count { it.isNotEmpty() }} words)."
            }
            "attachment" -> {
                val key = (content["url"] as? String)?.substringAfter("/files/")
                val bytes = key?.let { files[it] }
                val verified = bytes != null && sha256(bytes).equals(content["checksum"] as? String, ignoreCase = true)
                if (verified) "I received ${content["name"]} (${bytes!!.size} bytes)." else "The file ${content["name"]} did not arrive intact."
            }
            else -> "I received your ${payload["type"]}."
        }
    }

    private fun send(webSocket: WebSocket, type: String, payload: Map<String, Any?>) =
        webSocket.send(json.toJson(mapOf("type" to type, "id" to UUID.randomUUID().toString(), "payload" to stamped(payload))))

    private fun stamped(payload: Map<String, Any?>) = payload + ("timestamp" to Instant.now().toString())

    private fun ok(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(
        Moshi.Builder().build().adapter(Any::class.java).toJson(body),
    )

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private companion object {
        const val ORG_NAME = "XYB"
        const val AGENT_ID = "agent-1"
        const val AGENT_NAME = "Alex"
        val AGENT_SENDER = mapOf("from" to "agent", "agent_id" to AGENT_ID)
    }
}
