/*
 * Converts a CreditBuilderConfigResponse to and from a JSON object with the keys data, message and
 * status, handing each value to a Moshi adapter fetched once in the constructor. fromJson reads
 * the keys in any order into local variables. It then builds the response from data and afterwards
 * assigns message and status, but only for keys that were actually present. toJson always writes
 * the three keys in the same fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditBuilderConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditBuilderConfigResponse>() {
    /**
     * The position of each name here is the number that selectName returns in fromJson, so
     * reordering these names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val creditBuilderConfigDataResponseAdapter:
            JsonAdapter<CreditBuilderConfigDataResponse> =
        moshi.adapter<CreditBuilderConfigDataResponse>(CreditBuilderConfigDataResponse::class.java,
            emptySet(), "data")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null for
     * message reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreditBuilderConfigResponse {
        var data_: CreditBuilderConfigDataResponse? = null
        var message: Int? = null
        // The _set flags tell an absent key apart from a key explicitly set to null, so an absent
        // key leaves the property as the constructor set it.
        var message_set: Boolean = false
        var status: String? = null
        var status_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data is required: an explicit null throws here, and an absent key throws
                // missingProperty once the object ends.
                0 -> data_ =
                        creditBuilderConfigDataResponseAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("data_", "data", reader)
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
                    // skipValue consumes the whole value, nested objects included, so the next
                    // hasNext and selectName start at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditBuilderConfigResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            // For example, {"data":{},"message":null} assigns null to message but leaves status as
            // constructed.
            if (message_set) {
                this.message = message as Int?
            }
            if (status_set) {
                this.status = status as String?
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreditBuilderConfigResponse?) {
        // A null response is rejected outright instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        creditBuilderConfigDataResponseAdapter.toJson(writer, value_.data)
        // Whether a null message or status is written at all depends on the writer's
        // serializeNulls setting.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 49 equals the label's length: 21 characters of prefix, 27 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CreditBuilderConfigResponse").append(')')
    }
}
