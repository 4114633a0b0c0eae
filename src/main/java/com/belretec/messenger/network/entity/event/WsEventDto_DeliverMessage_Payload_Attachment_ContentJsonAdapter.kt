/*
 * Converts the JSON description of an attachment's file, with url, name, content_type, size and
 * checksum keys, into WsEventDto.DeliverMessage.Payload.Attachment.Content and back. Every key is
 * required. fromJson fails at once on an explicit null while reading, and fails after the object
 * ends if any key never appeared. The four string fields share one String adapter, and size goes
 * through a primitive long adapter. toJson writes all five keys in the same order as the options
 * list.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WsEventDto_DeliverMessage_Payload_Attachment_ContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.Attachment.Content>() {
    /**
     * selectName returns 0 to 4 for these keys in this order, matching the when branches, so each
     * key must stay paired with its position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "name", "content_type",
        "size", "checksum")

    /**
     * The one String adapter is used alike for url, name, content_type and checksum.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Asks for the adapter of primitive long, so a null size fails instead of being read as a
     * missing value.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "size")

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.Attachment.Content {
        var urlValue: String? = null
        var nameValue: String? = null
        var contentTypeValue: String? = null
        // A boxed Long, so that null can mean the size key has not been seen yet.
        var sizeValue: Long? = null
        var checksumValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
                1 -> nameValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                2 -> contentTypeValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("contentType", "content_type", reader)
                // A size such as 1024 is stored as 1024L and passed to the constructor unchanged.
                3 -> sizeValue = longAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("size", "size", reader)
                4 -> checksumValue = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("checksum", "checksum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run top to bottom, so when several keys are absent the first one in this
        // order (url before name, and so on) is reported.
        val url = urlValue ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader)
        val name = nameValue ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader)
        val contentType = contentTypeValue ?: throw com.squareup.moshi.internal.Util.missingProperty("contentType", "content_type", reader)
        val size = sizeValue ?: throw com.squareup.moshi.internal.Util.missingProperty("size", "size", reader)
        val checksum = checksumValue ?: throw com.squareup.moshi.internal.Util.missingProperty("checksum", "checksum", reader)

        return WsEventDto.DeliverMessage.Payload.Attachment.Content(url, name, contentType, size, checksum)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WsEventDto.DeliverMessage.Payload.Attachment.Content?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("size")
        // size is written as a JSON number through the long adapter, not as a string.
        longAdapter.toJson(writer, value_.size)
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.endObject()
    }

    /**
     * 74 = 21 + 52 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Attachment.Content").append(')')
    }
}
