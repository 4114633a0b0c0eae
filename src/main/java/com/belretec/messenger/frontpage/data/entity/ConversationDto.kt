/*
 * Describes the JSON shape of one conversation entry and turns it into the app's
 * ConversationModel. Moshi fills the fields from snake_case keys, and unwrap() then maps the last
 * message and agent to domain models. The local update time comes from the unwrapped message's
 * timestamp, so it is null whenever no last message arrived.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.ofs.AgentModel
import com.belretec.messenger.ofs.ConversationModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, unseen count and organization name are required; agent and last_message may be absent
 * or null.
 */
@JsonClass(generateAdapter = true)
data class ConversationDto(
    @Json(name = "conversation_id") val id: String,
    @Json(name = "unseen_messages_count") val unseenMessagesCount: Int,
    @Json(name = "org_name") val organizationName: String,
    @Json(name = "agent") val agent: Agent?,
    @Json(name = "last_message") val lastMessage: WsEventDto.DeliverMessage?
) {
    @JsonClass(generateAdapter = true)
    data class LastMessage(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "sender") val sender: Sender,
        @Json(name = "payload") val payload: Payload
    ) {
        @JsonClass(generateAdapter = true)
        data class Sender(
            @Json(name = "from") val from: String,
            @Json(name = "agent_id") val agentId: String?
        )

        @JsonClass(generateAdapter = true)
        data class Payload(
            @Json(name = "timestamp") val timestamp: String?,
            @Json(name = "conversation_id") val conversationId: String,
            @Json(name = "message_id") val messageId: String,
            @Json(name = "type") val type: String,
            @Json(name = "content") val content: Content,
        ) {
            @JsonClass(generateAdapter = true)
            data class Content(
                @Json(name = "text") val text: String?,
                @Json(name = "name") val name: String?
            )
        }
    }

    /**
     * The agent's id is parsed but unwrap() keeps only its name and avatar URL.
     */
    @JsonClass(generateAdapter = true)
    data class Agent(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "avatar_url") val avatarUrl: String?
    )

    /**
     * Builds the domain model and passes null as the third AgentModel argument; a missing agent or
     * last message stays null in the result.
     */
    fun unwrap(): ConversationModel {
        /**
         * Unwrapped once and reused, so lastMessage and locallyUpdateAtIso come from the same
         * model.
         */
        val message = lastMessage?.unwrap()
        return ConversationModel(
            id = id,
            unseenMessagesCount = unseenMessagesCount,
            organizationName = organizationName,
            lastMessage = message,
            agent = agent?.let { AgentModel(it.name, it.avatarUrl, null) },
            locallyUpdateAtIso = message?.timestampIso()
        )
    }
}
