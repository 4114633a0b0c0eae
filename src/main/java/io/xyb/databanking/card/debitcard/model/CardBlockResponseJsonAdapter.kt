/*
 * Reads and writes a CardBlockResponse with the keys data, message and status. data is passed to
 * the constructor. message and status are properties set on the result after construction, each
 * only when its key was present, so an absent key keeps the value BaseResponse gives it. The
 * message value is read as a nullable Int into statusCode. toJson always writes all three keys.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CardBlockResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardBlockResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val nullableCardBlockAdapter: JsonAdapter<CardBlock?> = moshi.adapter(CardBlock::class.java, emptySet(), "data")
    /**
     * The boxed Integer type is requested so that a JSON null reads as null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CardBlockResponse {
        var data: CardBlock? = null
        var statusCode: Int? = null
        var status: String? = null

        // These flags mark the key as seen even when its value was null. A present null therefore
        // clears the inherited property, while an absent key leaves it untouched.
        var messageSet = false
        var statusSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            @Suppress("DEPRECATION")
            when (reader.selectName(options)) {
                0 -> {
                    // A null data value and an absent data key both end up as null data.
                    data = nullableCardBlockAdapter.fromJson(reader)
                }
                1 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only data goes through the constructor; the other two values are applied below because
        // they are mutable properties of the base class.
        val result = CardBlockResponse(data)

        if (messageSet) {
            result.message = statusCode
        }

        if (statusSet) {
            result.status = status
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: CardBlockResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableCardBlockAdapter.toJson(writer, value_.data)
        writer.name("message")
        // The message property goes out under the key message, matching the key it was read from.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardBlockResponse)"
    }
}
