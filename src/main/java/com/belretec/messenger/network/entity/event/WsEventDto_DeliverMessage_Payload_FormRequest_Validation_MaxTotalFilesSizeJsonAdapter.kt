/*
 * Maps a MaxTotalFilesSize rule, made of a required "errorMessage" text and a required Long
 * "limit", to and from a JSON object through Moshi. The constructor resolves the String and
 * primitive long adapters once and then reuses them for every call. fromJson ignores unknown keys
 * and rejects both null values and missing fields. toJson writes the two fields in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTotalFilesSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MaxTotalFilesSize>() {
    /**
     * selectName matches incoming keys against this list and returns the position of the match, or
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorMessage")
    /**
     * The primitive long adapter reads the value as a whole number, so "limit" cannot be
     * fractional.
     */
    private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "limit")
    /**
     * 96 reserves exactly 21 + 74 + 1 characters for the prefix, the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(96) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTotalFilesSize").append(')')
    }
    override fun fromJson(reader: JsonReader): MaxTotalFilesSize {

        var errorMessage: String? = null
        var limit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any JSON null for a required field stops parsing here, before the object is
                // built.
                0 -> errorMessage = errorMessageAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so the whole input object has been consumed
        // even when a field is later reported missing.
        return MaxTotalFilesSize(
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage",
                "errorMessage", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MaxTotalFilesSize?) {
        // This throws instead of emitting null, which keeps the output always an object with both
        // keys.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }
}
