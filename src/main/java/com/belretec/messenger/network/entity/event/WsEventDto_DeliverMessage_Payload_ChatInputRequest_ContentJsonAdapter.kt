/*
 * Reads and writes the content object of a chat input request, which holds a required message, a
 * required label and an optional placeholder. fromJson maps each key through the name table to one
 * of three slots and skips unknown keys. Once the object is closed, it checks that the required
 * slots were filled. toJson writes all three keys in a fixed order. A single non-null String
 * adapter handles both message and label, and a separate nullable one handles placeholder.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_ChatInputRequest_ContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<Content>() {
    /**
     * Positions 0, 1 and 2 correspond to message, label and placeholder in the when branches
     * below, so this list cannot be reordered by itself.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "label", "placeholder")

    /**
     * This adapter is shared by message and label. Its non-null type means the callers below turn
     * a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "placeholder")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): Content {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var message: String? = null
        var label: String? = null
        var placeholder: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("message", "message", _reader)
                // An explicit "label": null fails here at once, while a label that is missing
                // fails only later, when Content is built.
                1 -> label = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("label", "label", _reader)
                // A null placeholder and a missing placeholder are treated the same, and both
                // leave it null.
                2 -> placeholder = placeholderAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // The unknown value is skipped whole, even when it is nested, which keeps the
                    // reader aligned with the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // For example, {"message":"Hi","label":"Name"} yields placeholder = null, while
        // {"message":"Hi"} throws missingProperty for label.
        return Content(
                message = message ?: throw Util.missingProperty("message", "message", _reader),
                label = label ?: throw Util.missingProperty("label", "label", _reader),
                placeholder = placeholder
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: Content?) {
        // A null Content is refused; callers can write a JSON null only through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("placeholder")
        // placeholder is always written through the nullable adapter, so a null placeholder does
        // not throw.
        placeholderAdapter.toJson(writer, value.placeholder)
        writer.endObject()
    }

    /**
     * 80 = 21 prefix characters + 58 for the qualified type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatInputRequest.Content")
                .append(')')
    }
}
