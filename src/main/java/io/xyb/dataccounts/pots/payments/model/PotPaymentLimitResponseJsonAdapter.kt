/*
 * Decodes and encodes PotPaymentLimitResponse. The required data object is handed to the
 * PotPaymentLimit adapter, while the nullable message and status are settable BaseResponse
 * properties. fromJson requires data and copies message and status onto the built object only when
 * their keys were present, so absent keys keep the base defaults. message goes through a nullable
 * Int adapter, e.g. 5 or null.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PotPaymentLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PotPaymentLimitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val potPaymentLimitAdapter: JsonAdapter<PotPaymentLimit> =
            moshi.adapter(PotPaymentLimit::class.java, emptySet(), "data")
    /**
     * javaObjectType gives the boxed Integer class, so a JSON null decodes to null instead of
     * failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): PotPaymentLimitResponse? {
        var data: PotPaymentLimit? = null
        var message: Int? = null
        var status: String? = null
        // These flags distinguish a key sent as null from a key not sent at all, because null
        // alone cannot tell the two apart.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors report the property as data_ while the JSON key is data; an explicit null
                // data throws immediately.
                0 -> data = potPaymentLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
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
        // Only data is checked for absence here; message and status are set afterwards because
        // they are not constructor parameters.
        val result = PotPaymentLimitResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PotPaymentLimitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        potPaymentLimitAdapter.toJson(writer, value_.data)
        writer.name("message")
        // The three names always go out in the order data, message, status, whatever order they
        // had when read.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 45 is exactly the length of GeneratedJsonAdapter(PotPaymentLimitResponse).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PotPaymentLimitResponse").append(')')
    }
}
