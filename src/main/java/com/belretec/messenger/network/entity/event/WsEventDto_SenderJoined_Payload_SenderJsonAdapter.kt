/*
 * Reads and writes the sender object nested in a sender-joined payload. In it, id is required,
 * while type and subtype may be null or absent. Values are collected in local variables, and
 * Sender is built only after the object closes.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.SenderJoined.Payload.Sender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_SenderJoined_Payload_SenderJsonAdapter(moshi: Moshi) :
        JsonAdapter<Sender>() {
    /**
     * The JSON key is lowercase "subtype" but the property is subType; selectName gives 0 for id,
     * 1 for type and 2 for subtype.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "subtype")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): Sender? {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var subType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here; an id that is absent altogether fails after
                    // endObject through missingProperty.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> type = stringAdapter.fromJson(reader)
                2 -> subType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value of an unknown key, nested objects included,
                    // so extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Sender(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type,
                subType = subType
        )
    }

    override fun toJson(writer: JsonWriter, value_: Sender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Written under the same lowercase key that fromJson matches, so the output reads back
        // unchanged.
        writer.name("subtype")
        stringAdapter.toJson(writer, value_.subType)
        writer.endObject()
    }

    /**
     * 60 is the exact length: a 21-character prefix, a 38-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("WsEventDto.SenderJoined.Payload.Sender")
        append(')')
    }
}
