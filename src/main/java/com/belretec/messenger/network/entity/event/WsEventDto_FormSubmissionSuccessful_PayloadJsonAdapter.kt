/*
 * Converts the FormSubmissionSuccessful payload to and from a JSON object with "conversation_id",
 * "timestamp", "message_id" and "formId" keys. Reading stores each recognised value in a local and
 * skips unknown keys. After the object closes, it checks that the three required strings are all
 * present before building the payload; only timestamp may be null or absent. Writing emits all
 * four keys in the same order.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WsEventDto_FormSubmissionSuccessful_PayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.FormSubmissionSuccessful.Payload>() {
    private val options: JsonReader.Options

    /**
     * This single non-null String adapter serves conversation_id, message_id and formId alike.
     */
    private val conversationIdAdapter: JsonAdapter<String>

    private val timestampAdapter: JsonAdapter<String?>

    init {
        // selectName indices 0 to 3 follow this order; "formId" is the only camelCase key and
        // matches its property name.
        this.options = JsonReader.Options.of(
            "conversation_id",
            "timestamp",
            "message_id",
            "formId"
        )
        this.conversationIdAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "conversationId"
        )
        this.timestampAdapter =
            moshi.adapter(
                String::class.java, emptySet(),
                "timestamp"
            )
    }

    override fun fromJson(reader: JsonReader): WsEventDto.FormSubmissionSuccessful.Payload {
        var conversationId: String? = null
        var timestamp: String? = null
        var messageId: String? = null
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        var formId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    conversationId = conversationIdAdapter.fromJson(reader)
                    if (conversationId == null) {
                        throw Util.unexpectedNull(
                            "conversationId",
                            "conversation_id", reader
                        )
                    }
                }
                // timestamp is the only value taken without a null check.
                1 -> timestamp = timestampAdapter.fromJson(reader)
                2 -> {
                    // Reuses the conversation_id adapter, since message_id is also a required
                    // non-null string.
                    messageId = conversationIdAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull(
                            "messageId",
                            "message_id", reader
                        )
                    }
                }
                3 -> {
                    formId = conversationIdAdapter.fromJson(reader)
                    if (formId == null) {
                        throw Util.unexpectedNull(
                            "formId",
                            "formId", reader
                        )
                    }
                }
            }
        }
        // Required keys are checked in the order conversationId, messageId, formId, so the first
        // absent one names the error: {"timestamp":"t"} reports conversationId.
        reader.endObject()
        if (conversationId == null) {
            throw Util.missingProperty(
                "conversationId",
                "conversation_id", reader
            )
        }
        if (messageId == null) {
            throw Util.missingProperty(
                "messageId",

                "message_id", reader
            )
        }
        // formId is checked last, inline with construction; reaching the constructor means all
        // three required strings are non-null.
        return if (formId != null) {
            WsEventDto.FormSubmissionSuccessful.Payload(
                conversationId, timestamp, messageId,
                formId
            )
        } else {
            throw Util.missingProperty("formId", "formId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WsEventDto.FormSubmissionSuccessful.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation_id")
        conversationIdAdapter.toJson(
            writer,
            value_.conversationId
        )
        writer.name("timestamp")
        timestampAdapter.toJson(
            writer,
            value_.timestamp
        )
        writer.name("message_id")
        conversationIdAdapter.toJson(
            writer,
            value_.messageId
        )
        // Written under the camelCase name that fromJson expects.
        writer.name("formId")
        conversationIdAdapter.toJson(
            writer,
            value_.formId
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 65 = 21 for the prefix + 43 for the type name + 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(65)
        sb.append("GeneratedJsonAdapter(")
            .append("WsEventDto.FormSubmissionSuccessful.Payload")
        sb.append(')')
        return sb.toString()
    }
}
