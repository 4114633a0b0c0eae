/*
 * Converts the content of a customer satisfaction response between JSON and its Kotlin object: the
 * id of the message it replies to, an integer score, and an optional comment. fromJson fills three
 * locals from keys in any order, skips unknown keys, and builds the object after the closing
 * brace. It requires reply_to_message_id and score, while comment may be null or absent. toJson
 * writes all three keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_DeliverMessage_Payload_CustomerSatisfactionResponse_ContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content>() {
    /**
     * Index 0 is reply_to_message_id, 1 is score and 2 is comment, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reply_to_message_id", "score",
            "comment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "replyToMessageId")

    /**
     * Requested as the primitive int type to match score's non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "score")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "comment")

    public override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content {
        var replyToMessageId: String? = null
        // The local is a boxed Int? only so that null can mark a missing key. Zero is a real score
        // and cannot serve that role.
        var score: Int? = null
        var comment: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> replyToMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "replyToMessageId", "reply_to_message_id", reader)
                1 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                    "score", reader)
                // The comment is optional, so a JSON null is accepted and kept as null.
                2 -> comment = commentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"reply_to_message_id":"m1","score":4} yields replyToMessageId "m1", score
        // 4 and comment null. Dropping "score" throws a missing-property error instead.
        return WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content(
                replyToMessageId = replyToMessageId ?: throw Util.missingProperty("replyToMessageId",
                    "reply_to_message_id", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                comment = comment
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content?) {
        // A null Content is refused here rather than written as JSON null. Callers must wrap the
        // adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply_to_message_id")
        stringAdapter.toJson(writer, value_.replyToMessageId)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.Content)"
}
