/*
 * Converts a single chat menu option, an object with the required string keys id and label, to and
 * from JSON through Moshi. fromJson collects both keys in one pass and builds the option only
 * after the object is closed, and toJson always writes id and then label.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ChatMenuOptionJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>() {

    // region Constants

    private val options: JsonReader.Options =  JsonReader.Options.of("id",
        "label")

    // endregion

    // region Fields

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "id")

    // endregion

    // region Methods

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption {
        var id: String? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Both keys share one String adapter. A repeated key keeps its last value, and an
            // explicit null fails immediately.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id",
                    reader)

                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the options table are consumed with their values and dropped
                    // without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent, missingProperty fails here, so a decoded option always carries
        // both strings.
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption?) {
        // This adapter rejects a null value, so writing a nullable option needs the adapter
        // wrapped in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * The capacity of 86 is the exact length of the result: 21 for the prefix, 64 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(86) {
        append("GeneratedJsonAdapter(")
            .append("WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption").append(')')
    }

    // endregion
}
