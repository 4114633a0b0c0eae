/*
 * Converts a Confirmation, a required "question" string plus a required list of Button objects, to
 * and from JSON with Moshi. Each element of "buttons" is decoded through whatever adapter Moshi
 * supplies for List<Button>, which in turn uses the Button adapter. fromJson collects the fields
 * in any key order and builds the object only after the closing brace. toJson emits "question" and
 * then "buttons".
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<Confirmation>() {
    /**
     * selectName maps "question" to 0 and "buttons" to 1; names outside this set give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "buttons")
    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "question")
    /**
     * The parameterized type keeps the element type, so Moshi decodes each array entry as a Button
     * rather than as an untyped map.
     */
    private val buttonsAdapter: JsonAdapter<List<Button>> = moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(),
        "buttons")
    /**
     * 90 is the exact label length: 21 characters of prefix, 68 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(90) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Confirmation").append(')')
    }
    override fun fromJson(reader: JsonReader): Confirmation {

        var question: String? = null
        // This stays null until the key is seen, which lets the check after the loop tell an
        // absent key from an empty list.
        var buttons: List<Button>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                    "question", reader)
                // An empty JSON array passes this check and produces an empty list; only a JSON
                // null is rejected here.
                1 -> buttons = buttonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons",
                    "buttons", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "question" or "buttons" key throws here, naming the property and the reader's
        // current path.
        return Confirmation(
            question = question ?: throw Util.missingProperty("question", "question", reader),
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Confirmation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }
}
