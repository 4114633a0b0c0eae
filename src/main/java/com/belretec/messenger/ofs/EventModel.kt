/*
 * Defines the chat-side events that the websocket DTOs are unwrapped into. They cover the
 * conversation lifecycle, agent assignment, failed commands, message status, bans, typing and the
 * message family FormSection. Every type is an immutable data class or object under the sealed
 * root, so a when over EventModel is exhaustive, and adding a subtype forces each such when to
 * handle it. FormSection subtypes share a message id, a conversation id, a sender and an optional
 * timestamp. Each kind of message adds its own content fields on top of these.
 */
package com.belretec.messenger.ofs

import common.RatingType
import model.IdentificationLevel

/** The messenger's events as the chat works with them, unwrapped from the websocket DTOs. */
sealed class EventModel {

    data class ConversationStartedEvent(
        val conversationId: String,
        val timestamp: String?,
        val organizationName: String,
    ) : EventModel()

    data class ConversationEnded(
        val conversationId: String,
        val timestamp: String?,
        val kind: EndKind,
    ) : EventModel() {
        /**
         * code holds the hyphenated text of each kind, for example NON_TERMINAL has
         * "non-terminal", which a Kotlin constant name cannot spell.
         */
        enum class EndKind(val code: String) {
            TERMINAL("terminal"),
            NON_TERMINAL("non-terminal"),
        }
    }

    data class AgentAssigned(
        val id: String,
        val name: String,
        val avatarUrl: String?,
        val timestamp: String?,
        val conversationId: String,
    ) : EventModel()

    /**
     * Unlike the other assignment events, timestamp is required here, and the agent is named only
     * by its id.
     */
    data class AgentUnassigned(
        val conversationId: String,
        val timestamp: String,
        val agentId: String,
    ) : EventModel()

    data class AgentAssignmentRequested(
        val conversationId: String,
        val timestamp: String?,
    ) : EventModel()

    /**
     * type and subType are plain strings rather than enums, so any value passes through unchecked.
     */
    data class SenderJoined(
        val id: String,
        val type: String?,
        val subType: String?,
        val senderName: String?,
        val avatarUrl: String?,
        val timestamp: String?,
        val conversationId: String,
    ) : EventModel()

    /**
     * Two shapes of failure share this root. One is tied to a conversation and carries an error
     * code. The other carries a Reason but no conversation id.
     */
    sealed class CommandExecutionFailed : EventModel() {

        data class ConversationCommandFailed(
            val commandId: String,
            val timestamp: String,
            val conversationId: String,
            val errorCode: ConversationErrorCode,
        ) : CommandExecutionFailed() {
            enum class ConversationErrorCode(val code: String) {
                CONVERSATION_NOT_FOUND("conversation-not-found"),
                CONVERSATION_CLOSED("conversation-closed"),
                UNKNOWN("unknown"),
            }
        }

        data class CommandFailed(
            val commandId: String,
            val timestamp: String,
            val reason: Reason,
        ) : CommandExecutionFailed() {
            /**
             * Reasons without data are objects, so every occurrence is the same instance. The two
             * reasons that carry data are data classes compared by value.
             */
            sealed class Reason {
                data class IdentificationRequired(val minRequiredLevel: IdentificationLevel) : Reason()
                object IdentityNotVerified : Reason()
                object IdentityVerificationFailed : Reason()
                object UnknownReason : Reason()
                /**
                 * Each failed validation names its field by fieldId and carries the
                 * FieldValidation that was broken, including the message for the user.
                 */
                data class FormSubmissionFailed(val failedValidations: List<FailedValidation>) : Reason() {
                    data class FailedValidation(
                        val type: ValidationType,
                        val fieldId: String,
                        val validation: FieldValidation,
                    )

                    /**
                     * Codes are hyphenated, for example MAX_SINGLE_FILE_SIZE has code
                     * "max-single-file-size".
                     */
                    enum class ValidationType(val code: String) {
                        REQUIRED("required"),
                        REGEX("regex"),
                        MAX_SINGLE_FILE_SIZE("max-single-file-size"),
                        MAX_TOTAL_FILES_SIZE("max-total-files-size"),
                        MAX_TEXT_SIZE("max-text-size"),
                        MIME_TYPES("mime-types"),
                        UNKNOWN("unknown"),
                    }
                }
            }
        }
    }

    /**
     * An object because the event carries no data, so all occurrences are equal.
     */
    object IdentityVerified : EventModel()

    /**
     * The timestamp is required here, while MessageDelivered and MessageSeen allow null.
     */
    data class MessageSent(val messageId: String, val timestamp: String, val conversationId: String) : EventModel()

    data class MessageDelivered(val conversationId: String, val messageId: String, val timestamp: String?) : EventModel()

    data class MessageSeen(val conversationId: String, val messageId: String, val timestamp: String?) : EventModel()

    data class MessagingAllowed(val conversationId: String, val timestamp: String?) : EventModel()

    data class MessagingDisallowed(val conversationId: String, val timestamp: String?) : EventModel()

    data class FormSubmissionSuccessful(
        val conversationId: String,
        val messageId: String,
        val timestamp: String?,
        val formId: String,
    ) : EventModel()

    data class Pong(val id: String) : EventModel()

    data class UserBanned(val timestamp: String?) : EventModel()

    data class UserUnbanned(val timestamp: String?) : EventModel()

    /**
     * Inside EventModel, Message resolves to the nested EventModel.Message below, not to the
     * package-level Message object, because the nested name shadows it.
     */
    data class TypingStarted(
        val sender: Message.Sender,
        val timestamp: String?,
        val conversationId: String,
    ) : EventModel()

    /**
     * sender is the id and subType of the system that sent the form, not a Message.Sender.
     */
    data class FormEvent(
        val conversationId: String,
        val messageId: String,
        val sender: Message.Content.FormFieldBuilder,
        val timestamp: String?,
        val url: String,
        val formType: String,
    ) : EventModel()

    /**
     * A namespace only, holding no state. Its nested names take precedence over the package-level
     * Message anywhere inside EventModel.
     */
    object Message {
        sealed class Sender {
            data class Agent(val agentId: String) : Sender()
            object User : Sender()
            /**
             * Both id and subType may be null.
             */
            data class System(val id: String?, val subType: String?) : Sender()
        }

        object Content {
            /** The system that sent a form. */
            data class FormFieldBuilder(val id: String?, val subType: String?)
        }
    }

    /** The messages of a conversation: each has its ids, its sender and its time. */
    sealed class FormSection : EventModel() {
        abstract val messageId: String
        abstract val conversationId: String
        abstract val sender: EventSender
        /**
         * When timestamp is null, timestampIso() substitutes the current time, so two calls on the
         * same message can return different text.
         */
        abstract val timestamp: String?

        /** The timestamp as ISO text, or the current time for a message not yet stamped. */
        fun timestampIso(): String = timestamp ?: java.time.Instant.now().toString()

        /**
         * Mirrors Message.Sender with separate types, so values from the two families are never
         * equal, for example EventSender.UserSender is not Message.Sender.User.
         */
        sealed class EventSender {
            data class AgentSender(val agentId: String) : EventSender()
            object UserSender : EventSender()
            data class FormFieldBuilder(val id: String?, val subType: String?) : EventSender()
        }

        data class TextSource(
            val type: SourceType,
            val url: String,
            val title: String,
            val articleId: String,
            val helpCenterId: String?,
            val companyId: String?,
        ) {
            enum class SourceType(val value: String) {
                ELEVIO("elevio"),
                NATIVE_KNOWLEDGE("dixa_knowledge"),
                UNKNOWN(""),
            }
        }

        data class TextEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            override val timestamp: String?,
            val title: String?,
            val text: String,
            val contentType: String?,
            val sources: List<TextSource>?,
            val subText: String?,
        ) : FormSection()

        /**
         * size is a Long, so files larger than Int.MAX_VALUE bytes fit. checksum and contentType
         * are required.
         */
        data class AttachmentEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val contentType: String,
            val name: String,
            val size: Long,
            val url: String,
            override val timestamp: String?,
            val checksum: String,
        ) : FormSection()

        data class CustomerSatisfactionRequestEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val ratingType: RatingType,
            val ratingQuestion: String,
            val followUpQuestion: String,
            val thankYouMessage: String,
            val inputFieldHint: String,
            override val timestamp: String?,
        ) : FormSection()

        data class CustomerSatisfactionEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val replyToMessageId: String,
            val score: Int,
            val comment: String?,
            override val timestamp: String?,
        ) : FormSection()

        data class SurveyRequestEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val surveyUrl: String,
            override val timestamp: String?,
        ) : FormSection()

        data class ContactFormRequestEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            override val timestamp: String?,
        ) : FormSection()

        data class ContactFormEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val replyToMessageId: String,
            val message: String,
            val email: String?,
            val name: String?,
            override val timestamp: String?,
        ) : FormSection()

        /**
         * The constructor takes conversationId before messageId, unlike its siblings, so
         * positional calls must follow this order.
         */
        data class ChatMenuRequestEvent(
            override val conversationId: String,
            override val messageId: String,
            override val sender: EventSender,
            override val timestamp: String?,
            val title: String?,
            val message: String,
            val horizontal: Boolean,
            val options: List<ChatMenuOption>,
            val isChatbot: Boolean,
            val chosenOptionId: String?,
        ) : FormSection()

        /**
         * chosenOptionId is required in the answer, while the request's chosenOptionId may be
         * null.
         */
        data class ChatMenuEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val replyToMessageId: String,
            val chosenOptionId: String,
            override val timestamp: String?,
        ) : FormSection()

        data class ChatInputRequestEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val message: String,
            val label: String,
            val placeholder: String?,
            override val timestamp: String?,
        ) : FormSection()

        data class ChatInputEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val replyToMessageId: String,
            val answer: String,
            override val timestamp: String?,
        ) : FormSection()

        /**
         * formLabels, confirmation and formVersion are nullable, so a prompt can arrive without
         * labels, without a confirmation step or without a version.
         */
        data class FormPromptEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val formId: String,
            val formLabels: Labels?,
            val formType: String,
            val fields: List<FormField>,
            override val timestamp: String?,
            val confirmation: Confirmation?,
            val formVersion: Int?,
        ) : FormSection()

        /**
         * values holds one FormFieldValue per string key, and formVersion is nullable as on the
         * prompt.
         */
        data class FormRequestEvent(
            override val messageId: String,
            override val conversationId: String,
            override val sender: EventSender,
            val formId: String,
            val replyToMessageId: String,
            val formVersion: Int?,
            val values: Map<String, FormFieldValue>,
            override val timestamp: String?,
        ) : FormSection()
    }
}
