/*
 * Reads and writes a MaxSingleFileSize rule as a JSON object holding a required "errorMessage"
 * string and a required numeric "limit", using Moshi. Field adapters come from the Moshi instance
 * at construction. fromJson tracks each field in a nullable local so that absent keys can be
 * detected, then builds the object. toJson writes both fields in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_FormRequest_Validation_MaxSingleFileSizeJsonAdapter(moshi: Moshi) : JsonAdapter<MaxSingleFileSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorMessage", "limit")
    private val errorMessageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "errorMessage")
    /**
     * Long::class.javaPrimitiveType requests Moshi's adapter for the primitive long, so "limit"
     * must be an integral JSON number.
     */
    private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "limit")
    /**
     * The capacity 96 equals 21 characters of prefix, 74 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(96) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormRequest.Validation.MaxSingleFileSize").append(')')
    }
    override fun fromJson(reader: JsonReader): MaxSingleFileSize {

        var errorMessage: String? = null
        // This is boxed and nullable so that an absent "limit" stays null and is caught below,
        // instead of silently defaulting to 0.
        var limit: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorMessage = errorMessageAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required; the first one found missing, checked in argument order,
        // raises the exception.
        return MaxSingleFileSize(
            errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage",
                "errorMessage", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MaxSingleFileSize?) {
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
