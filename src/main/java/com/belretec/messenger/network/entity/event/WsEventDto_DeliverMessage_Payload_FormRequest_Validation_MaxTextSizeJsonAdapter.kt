/*
 * Converts a MaxTextSize validation rule between JSON and Kotlin with Moshi: a required
 * "errorMessage" string and a required Long "limit". Parsing gathers the keys in any order,
 * skipping unrecognised ones, and constructs the rule once the object is closed. Serialisation
 * always produces exactly these two keys, "errorMessage" first.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxTextSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MaxTextSize>() {
    /**
     * Index 0 means "errorMessage" and index 1 means "limit"; the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorMessage")
    private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "limit")
    /**
     * For example, 21 characters of "GeneratedJsonAdapter(", 68 of the type name and the closing
     * ")" give the 90 reserved here.
     */
    override fun toString(): String = buildString(90) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxTextSize").append(')')
    }
    override fun fromJson(reader: JsonReader): MaxTextSize {

        var errorMessage: String? = null
        // A boxed Long lets "not yet read" be distinguished from a real limit of 0.
        var limit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorMessage = errorMessageAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                // A later duplicate "limit" key replaces the value read earlier.
                1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with either local still null means the key was never present, and
        // missingProperty reports it with the reader's path.
        return MaxTextSize(
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage",
                "errorMessage", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MaxTextSize?) {
        // toJson accepts only a non-null rule; writing null requires the nullSafe() wrapper.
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
