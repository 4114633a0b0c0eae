/*
 * Converts CreditLineApplicationStatusResponse to and from a JSON object with the keys "data",
 * "message" and "status". Each value is handed to its own adapter, which is taken from the Moshi
 * instance once, at construction. fromJson reads the keys in any order into locals, builds the
 * object from the required data, and only then assigns message and status, and only for keys that
 * actually appeared. toJson always writes all three keys in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class CreditLineApplicationStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineApplicationStatusResponse>() {
    /**
     * The order here fixes the when branches in fromJson: selectName returns 0 for "data", 1 for
     * "message", 2 for "status" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val creditLineCurrentApplicationDataAdapter:
            JsonAdapter<CreditLineCurrentApplicationData> =
            moshi.adapter(CreditLineCurrentApplicationData::class.java, emptySet(), "data")

    /**
     * javaObjectType requests the boxed Integer, so this adapter can read and write a JSON null as
     * a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreditLineApplicationStatusResponse {
        var data_: CreditLineCurrentApplicationData? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell an absent key from an explicit null. With {"data":{},"message":null},
        // message_set becomes true and null overwrites the property, while leaving out "message"
        // keeps the property's own value.
        var message_set: Boolean = false
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "data" fails here with unexpectedNull; an absent "data" is
                // caught after the loop with missingProperty.
                0 -> data_ = creditLineCurrentApplicationDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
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
                    // Skipping only the name would leave its value to be read as the next name, so
                    // both skips are needed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineApplicationStatusResponse(
                data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CreditLineApplicationStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        creditLineCurrentApplicationDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        // A null message or status is passed to the writer like any other value; whether the pair
        // appears in the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: a 21-character prefix, 35 for the type name and 1 for ')',
     * which gives 57.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("CreditLineApplicationStatusResponse").append(')')
        }
}
