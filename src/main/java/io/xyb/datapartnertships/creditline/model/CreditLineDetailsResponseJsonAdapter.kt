/*
 * Converts CreditLineDetailsResponse to and from a JSON object with the keys data, message and
 * status. fromJson reads the keys in any order and hands each value to an adapter that was taken
 * from the Moshi instance at construction. It builds the result only after the whole object has
 * been read. toJson writes the three keys back in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class CreditLineDetailsResponseJsonAdapter(
 *     moshi: Moshi,
 * ) : JsonAdapter<CreditLineDetailsResponse>()
 * ```
 */
class CreditLineDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineDetailsResponse>() {
    /**
     * Positions in this table match the when branches in fromJson: 0 is data, 1 is message and 2
     * is status, so reordering one without the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val creditLineDetailsDataAdapter: JsonAdapter<CreditLineDetailsData> =
        moshi.adapter(CreditLineDetailsData::class.java, emptySet(), "data")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts a JSON null for
     * message.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreditLineDetailsResponse {
        var data_: CreditLineDetailsData? = null
        var message: Int? = null
        var status: String? = null
        // These flags separate a missing key from a key whose value is null. data must appear,
        // while message and status are copied only when their key was seen.
        var data_Set = false
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
            // Consuming both the unknown name and its whole value keeps the reader lined up on the
            // next key.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            // A JSON null for data fails here and does not wait for the end of the object; the
            // error names the property data_ and the JSON key data.
            data_ = creditLineDetailsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "data_", "data",
                reader
            )
            data_Set = true
        }
        1 -> {
            message = nullableIntAdapter.fromJson(reader)
            messageSet = true
        }
        2 -> {
            status = nullableStringAdapter.fromJson(reader)
            statusSet = true
        }
        }
        }
        // Consumes the closing brace, so the caller's reader continues after this object.
        reader.endObject()
        // Only data goes through the constructor. If the key never appeared, missingProperty
        // throws, so no partial object is built.
        val result = CreditLineDetailsResponse(
            data = if (data_Set) data_!! else throw Util.missingProperty("data_", "data", reader)
        )
        // message and status are set after construction and only when their key was read. An
        // absent key leaves the object's own value in place, while an explicit null replaces it
        // with null.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CreditLineDetailsResponse?) {
        // A null value is rejected; to write nulls, callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes each key in the fixed order data, message, status, followed by the value from its
        // matching field adapter.
        writer.beginObject()
        writer.name("data")
        creditLineDetailsDataAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which makes this adapter recognisable in logs
     * and error text.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(CreditLineDetailsResponse)"}
