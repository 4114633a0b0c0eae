/*
 * Converts the content of a chat input response, which pairs reply_to_message_id with answer; both
 * must be present, non-null strings. fromJson fills two slots from the matching keys, skips
 * anything else, and throws when either is null or missing. toJson writes both keys in a fixed
 * order through one shared String adapter.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class WsEventDto_DeliverMessage_Payload_ChatInputResponse_ContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<Content>() {
    /**
     * Index 0 is reply_to_message_id and 1 is answer, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id",
            "answer")

    /**
     * This single non-null adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "replyToMessageId")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): Content {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var replyToMessageId: String? = null
        var answer: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // For example, {"reply_to_message_id":null,"answer":"yes"} fails here with
                // unexpectedNull, before answer is read.
                0 -> replyToMessageId = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", _reader)
                1 -> answer = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("answer", "answer", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipValue drops the unknown value whole, nested structure included.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing answer is reported only after endObject, through missingProperty.
        return Content(
                replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId",
                "reply_to_message_id", _reader),
                answer = answer ?: throw Util.missingProperty("answer", "answer", _reader)
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: Content?) {
        // A null Content is rejected; wrap the adapter with nullSafe() to allow a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        stringAdapter.toJson(writer, value.replyToMessageId)
        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.endObject()
    }

    /**
     * 81 = 21 prefix characters + 59 for the type name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.ChatInputResponse.Content")
                .append(')')
    }
}
