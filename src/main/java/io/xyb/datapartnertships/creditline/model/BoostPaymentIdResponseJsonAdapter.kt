/*
 * Reads and writes BoostPaymentIdResponse as an object with "data", "message" and "status" keys,
 * any of which may be null or absent. "data" goes to the constructor. message and status are set
 * as properties afterwards, so each has a flag that records whether its key was present. Reading
 * ignores keys outside these three. Writing always emits all three names in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class BoostPaymentIdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostPaymentIdResponse>() {
    /**
     * The position of each name is the index the when branches in fromJson match on: data 0,
     * message 1, status 2. Reordering one without the other would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val nullableBoostPaymentIdDataAdapter: JsonAdapter<BoostPaymentIdData?> =
        moshi.adapter(BoostPaymentIdData::class.java, emptySet(), "data")

    /**
     * message is read and written as a nullable Int, boxed through javaObjectType, so a JSON null
     * becomes null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoostPaymentIdResponse {
        reader.beginObject()
        var data: BoostPaymentIdData? = null
        var message: Int? = null
        var messageSet: Boolean = false
        var status: String? = null
        var statusSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableBoostPaymentIdDataAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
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
        return BoostPaymentIdResponse(
            data = data
        ).apply {
            // Assigning only when the key appeared keeps whatever value the constructor gave
            // message and status when the JSON omits them, while an explicit null still overwrites
            // it. For example, {"data":null} leaves both untouched.
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BoostPaymentIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableBoostPaymentIdDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BoostPaymentIdResponse").append(')')
    }
}
