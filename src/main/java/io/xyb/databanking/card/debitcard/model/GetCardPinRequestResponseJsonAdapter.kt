/*
 * Converts GetCardPinRequestResponse to and from JSON with Moshi. fromJson reads the object key by
 * key through a fixed name table and hands each value to a delegate adapter for its type. It
 * builds the response from data alone, then copies message and status onto it only if their keys
 * appeared. toJson writes all three keys in a fixed order. The delegate adapters are built once in
 * the constructor and reused on every call.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCardPinRequestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCardPinRequestResponse>() {
    /**
     * Index order here drives the branches in fromJson: 0 is data, 1 is message, 2 is status, and
     * any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val nullableDebitCardAdapter: JsonAdapter<DebitCard?> =
        moshi.adapter(DebitCard::class.java, emptySet(), "data")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): GetCardPinRequestResponse {
        var data: DebitCard? = null
        var message: Int? = null
        var status: String? = null
        // The flags tell an absent key apart from one present with null, since both leave the
        // local at null.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDebitCardAdapter.fromJson(reader)}
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data goes through the constructor; message and status are properties assigned
        // afterwards.
        val result = GetCardPinRequestResponse(
            data = data
        )
        // When the key is absent the property keeps its constructed value, so {"data":null} leaves
        // message and status untouched.
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status
        }
        return result
    }

    /**
     * Whether the null entries written below survive depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: GetCardPinRequestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDebitCardAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 47 only presizes the builder.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetCardPinRequestResponse").append(')')
    }
}
