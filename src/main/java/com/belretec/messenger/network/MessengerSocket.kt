/*
 * Keeps at most one OkHttp websocket to the messenger, opened on the base URL's "socket" path with
 * the session token as a bearer header. Each incoming text frame is decoded with the shared event
 * adapter and passed to the callback. Frames that fail to decode are logged and dropped. Failure,
 * a server close or close() clears the held socket, which lets a later connect open a new one.
 */
package com.belretec.messenger.network

import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Moshi
import common.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** The messenger's websocket: sends events as JSON and hands each event it reads to [onEvent]. */
internal class MessengerSocket(
    private val client: OkHttpClient,
    moshi: Moshi,
    private val baseUrl: String,
) {
    private val adapter = moshi.adapter(WsEventDto::class.java)

    @Volatile
    private var socket: WebSocket? = null

    fun connect(sessionToken: String, onEvent: (WsEventDto) -> Unit) {
        // A second connect while a socket is held is ignored, along with its token and callback,
        // so close() or a failure must clear the field first.
        if (socket != null) return
        val request = Request.Builder()
            .url(baseUrl.toHttpUrl().newBuilder().addPathSegment("socket").build())
            .header("Authorization", "Bearer $sessionToken")
            .build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = try {
                    adapter.fromJson(text)
                } catch (e: Exception) {
                    Logger.warn("Unreadable messenger event: $text", t = e)
                    null
                }
                event?.let(onEvent)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger.error("Messenger socket failed", t = t)
                // The identity check stops a late callback from an old socket from clearing a
                // newer socket opened after it.
                if (socket === webSocket) socket = null
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (socket === webSocket) socket = null
            }
        })
    }

    /** False when the socket is not open. */
    fun send(event: WsEventDto): Boolean = socket?.send(adapter.toJson(event)) ?: false

    fun close() {
        // 1000 is the websocket close code for a normal closure.
        socket?.close(1000, null)
        socket = null
    }
}
