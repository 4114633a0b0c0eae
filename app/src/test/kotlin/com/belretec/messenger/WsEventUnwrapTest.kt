/*
 * Checks how the messenger's Moshi setup reads web-socket event JSON into WsEventDto and how
 * unwrapEvent turns that into EventModel values. Each test parses literal JSON and compares
 * against expected models. This covers the fallbacks for unknown enums and missing fields. The
 * last test writes a user message out with DeliverMessage.fromEvent and reads it back, proving the
 * two directions agree.
 */
package com.belretec.messenger

import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.messengerMoshi
import com.belretec.messenger.network.unwrapEvent
import com.belretec.messenger.ofs.EventModel
import com.belretec.messenger.ofs.EventModel.CommandExecutionFailed.CommandFailed
import com.belretec.messenger.ofs.EventModel.FormSection
import com.belretec.messenger.ofs.FieldValidation
import com.belretec.messenger.ofs.FormField
import model.IdentificationLevel
import org.junit.Assert.assertEquals
import org.junit.Test

class WsEventUnwrapTest {

    private val adapter = messengerMoshi().adapter(WsEventDto::class.java)

    /**
     * The `!!` fails the test when the adapter returns null for the JSON null literal. Every event
     * here goes through the same parse-then-unwrap path.
     */
    private fun unwrap(json: String) = adapter.fromJson(json)!!.unwrapEvent()

    @Test
    fun `conversation and agent events`() {
        // conversation_id, timestamp and org_name map to the model's three arguments in that
        // order. The event's own id ("e1") is not part of the expected model.
        assertEquals(
            EventModel.ConversationStartedEvent("c1", "t1", "XYB"),
            unwrap("""{"type":"conversation_started","id":"e1","payload":{"conversation_id":"c1","org_name":"XYB","timestamp":"t1"}}"""),
        )
        // An unrecognised kind such as "no-such-kind" falls back to NON_TERMINAL. A missing
        // timestamp becomes null.
        assertEquals(
            EventModel.ConversationEnded("c1", null, EventModel.ConversationEnded.EndKind.NON_TERMINAL),
            unwrap("""{"type":"conversation_ended","kind":"no-such-kind","payload":{"conversation_id":"c1"}}"""),
        )
        // A "system" sender keeps both its id and its subtype.
        assertEquals(
            EventModel.TypingStarted(EventModel.Message.Sender.System("s1", "chatbot"), "t2", "c1"),
            unwrap("""{"type":"typing_started","sender":{"from":"system","id":"s1","subtype":"chatbot"},"payload":{"conversation_id":"c1","timestamp":"t2"}}"""),
        )
    }

    @Test
    fun `command failures map their error codes`() {
        // The identification-required error reads its level from the payload's kind field. The
        // second argument is "" because the payload carries no value for it.
        assertEquals(
            CommandFailed("k1", "", CommandFailed.Reason.IdentificationRequired(IdentificationLevel.VERIFIED)),
            unwrap("""{"type":"command_execution_failed","id":"e2","payload":{"error_code":"identification-required","command_id":"k1","kind":"VERIFIED"}}"""),
        )
        // A form-submission-failed error carries failedValidations. A "regex" entry maps to the
        // REGEX type, with its errorMessage and value becoming a MatchesValidation.
        val failed = unwrap(
            """{"type":"command_execution_failed","id":"e3","payload":{"error_code":"form-submission-failed","command_id":"k2",""" +
                """"failedValidations":[{"type":"regex","fieldId":"email","validation":{"type":"regex","errorMessage":"Bad email","value":".+@.+"}}]}}""",
        ) as CommandFailed
        val validation = (failed.reason as CommandFailed.Reason.FormSubmissionFailed).failedValidations.single()
        assertEquals(CommandFailed.Reason.FormSubmissionFailed.ValidationType.REGEX, validation.type)
        assertEquals(FieldValidation.MatchesValidation("Bad email", ".+@.+"), validation.validation)
    }

    @Test
    fun `status events`() {
        // A missing field becomes "" in MessageSent. Pong takes the top-level id, since it has no
        // payload.
        assertEquals(EventModel.MessageSent("m1", "", "c1"), unwrap("""{"type":"message_sent","payload":{"message_id":"m1","conversation_id":"c1"}}"""))
        assertEquals(EventModel.Pong("p1"), unwrap("""{"type":"pong","id":"p1"}"""))
        assertEquals(EventModel.UserBanned("t3"), unwrap("""{"type":"user_banned","payload":{"timestamp":"t3"}}"""))
    }

    @Test
    fun `delivered messages become message events`() {
        // An "agent" sender with agent_id becomes AgentSender. The source type "dixa_knowledge"
        // maps to NATIVE_KNOWLEDGE.
        val text = unwrap(
            """{"type":"deliver_message","id":"e4","sender":{"from":"agent","agent_id":"a1"},"payload":{"type":"text",""" +
                """"message_id":"m2","conversation_id":"c1","content":{"text":"Hi","sources":[{"type":"dixa_knowledge","url":"u","title":"T","articleId":"x"}]}}}""",
        ) as FormSection.TextEvent
        assertEquals(FormSection.EventSender.AgentSender("a1"), text.sender)
        assertEquals(FormSection.TextSource.SourceType.NATIVE_KNOWLEDGE, text.sources!!.single().type)

        // With no form type in the content, formType defaults to "default". The textfield's
        // missing optional values are null, and preSubmit.confirmation supplies the question.
        val form = unwrap(
            """{"type":"deliver_message","sender":{"from":"user"},"payload":{"type":"form_request","message_id":"m3","conversation_id":"c1",""" +
                """"content":{"id":"f1","fields":[{"type":"textfield","key":"name","validations":[{"type":"required","errorMessage":"Needed"}]}],""" +
                """"preSubmit":{"confirmation":{"question":"Send?","buttons":[{"label":"Yes","action":"submit"}]}}}}}""",
        ) as FormSection.FormPromptEvent
        assertEquals("default", form.formType)
        assertEquals(FormField.TextField("name", null, null, listOf(FieldValidation.RequiredValidation("Needed"))), form.fields.single())
        assertEquals("Send?", form.confirmation!!.question)
    }

    @Test
    fun `an outgoing user message reads back as the same message`() {
        // A user text message with nulls in its optional slots must survive fromEvent, toJson and
        // unwrap unchanged.
        val sent = FormSection.TextEvent("m4", "c1", FormSection.EventSender.UserSender, null, null, "Hello", "text/plain", null, null)
        val json = adapter.toJson(WsEventDto.DeliverMessage.fromEvent(sent))
        assertEquals(sent, unwrap(json))
    }
}
