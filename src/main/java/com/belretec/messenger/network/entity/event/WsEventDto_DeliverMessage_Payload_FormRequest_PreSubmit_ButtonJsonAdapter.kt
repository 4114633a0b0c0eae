/*
 * Converts a Button to and from a JSON object with a required "label" string and a required
 * "action" object, using Moshi. The constructor fetches the two field adapters once, and both
 * methods reuse them. fromJson accepts the keys in any order. toJson always writes "label" and
 * then "action".
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Action
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_PreSubmit_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {
    /**
     * The order of these names fixes the indexes that selectName returns: 0 for "label", 1 for
     * "action" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "action")
    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "label")
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
        "action")
    /**
     * The capacity 84 is the exact length of the result: 21 characters of prefix, 62 of type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.PreSubmit.Button").append(')')
    }
    override fun fromJson(reader: JsonReader): Button {

        var label: String? = null
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, so an explicit null is reported as unexpected
                // rather than as missing.
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)
                1 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields in the
                    // payload are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice has already had its earlier value overwritten by the later one,
        // and a key that never appeared is still null, which throws here.
        return Button(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {
        // A null Button is never written as JSON null; callers who need that must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
