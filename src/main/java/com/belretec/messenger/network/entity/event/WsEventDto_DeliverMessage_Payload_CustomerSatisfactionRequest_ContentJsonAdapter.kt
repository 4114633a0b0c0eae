/*
 * Converts the content block of a customer satisfaction request between JSON and its Kotlin
 * object: the rating type, rating question, follow-up question, placeholder text for the follow-up
 * input, and thank-you message. All five are required non-null strings. fromJson collects them in
 * any order, skips unknown keys, and builds the object only after the closing brace. toJson always
 * writes all five keys in a fixed order, using the same names fromJson reads, so its output can be
 * read back.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionRequest_ContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content>() {
    /**
     * The when branches in fromJson depend on this order, indices 0 to 4.
     * followup_question_placeholder_text sits at index 3 and is stored as inputFieldHint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating_type", "rating_question",
            "followup_question", "followup_question_placeholder_text", "thank_you_message")

    /**
     * One String adapter serves all five keys. Each call site turns a null result into an error,
     * because none of these fields accepts null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ratingType")

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content {
        // Each local stays null until its key is read, which is how the constructor call below
        // detects a missing key.
        var ratingType: String? = null
        var ratingQuestion: String? = null
        var followUpQuestion: String? = null
        var inputFieldHint: String? = null
        var thankYouMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ratingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingType",
                    "rating_type", reader)
                1 -> ratingQuestion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ratingQuestion", "rating_question", reader)
                2 -> followUpQuestion = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("followUpQuestion", "followup_question", reader)
                // The JSON and Kotlin names differ here, so the error reports both, inputFieldHint
                // and followup_question_placeholder_text, to make the failing key traceable in the
                // payload.
                3 -> inputFieldHint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "inputFieldHint", "followup_question_placeholder_text", reader)
                4 -> thankYouMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "thankYouMessage", "thank_you_message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right. An object holding only rating_type and
        // rating_question therefore fails on followUpQuestion, the first absent key, and the later
        // missing keys are not reported.
        return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content(
                ratingType = ratingType ?: throw Util.missingProperty("ratingType", "rating_type",
                    reader),
                ratingQuestion = ratingQuestion ?: throw Util.missingProperty("ratingQuestion",
                    "rating_question", reader),
                followUpQuestion = followUpQuestion ?: throw Util.missingProperty("followUpQuestion",
                    "followup_question", reader),
                inputFieldHint = inputFieldHint ?: throw Util.missingProperty("inputFieldHint",
                    "followup_question_placeholder_text", reader),
                thankYouMessage = thankYouMessage ?: throw Util.missingProperty("thankYouMessage",
                    "thank_you_message", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content?) {
        // Writing a null Content is refused rather than emitting a JSON null. Callers must wrap
        // the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating_type")
        stringAdapter.toJson(writer, value_.ratingType)
        writer.name("rating_question")
        stringAdapter.toJson(writer, value_.ratingQuestion)
        writer.name("followup_question")
        stringAdapter.toJson(writer, value_.followUpQuestion)
        writer.name("followup_question_placeholder_text")
        stringAdapter.toJson(writer, value_.inputFieldHint)
        writer.name("thank_you_message")
        stringAdapter.toJson(writer, value_.thankYouMessage)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.Content)"
}
