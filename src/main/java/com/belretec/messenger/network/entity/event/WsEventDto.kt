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

import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.FormSubmissionFailed.FailedValidation
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentificationRequired
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentityNotVerified
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.IdentityVerificationFailed
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed.Reason.UnknownReason
import com.belretec.messenger.ofs.FieldValidation
import com.belretec.messenger.ofs.FieldValidation.MatchesValidation
import com.belretec.messenger.ofs.FieldValidation.MaxSingleFileSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MaxTextSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MaxTotalFilesSizeValidation
import com.belretec.messenger.ofs.FieldValidation.MimeTypesValidation
import com.belretec.messenger.ofs.FieldValidation.RequiredValidation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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
}
