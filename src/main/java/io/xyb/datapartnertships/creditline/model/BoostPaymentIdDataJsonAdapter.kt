/*
 * Converts between a JSON object with one required "payment_id" string and BoostPaymentIdData.
 * Reading walks the object's keys once and matches each one against a prepared name list. The
 * value is built only after the closing brace. Writing emits the same single key. The String
 * adapter is fetched from the Moshi instance once, at construction, and reused on every call.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class BoostPaymentIdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostPaymentIdData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "paymentId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoostPaymentIdData {
        reader.beginObject()
        var paymentId: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "payment_id" and -1 for any other key. An explicit JSON
            // null throws at once, while a repeated key just overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> paymentId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("paymentId", "payment_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, paymentId is still null here, and this is reported as a
        // missing property rather than as an unexpected null.
        return BoostPaymentIdData(
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BoostPaymentIdData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("payment_id")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BoostPaymentIdData").append(')')
    }
}
