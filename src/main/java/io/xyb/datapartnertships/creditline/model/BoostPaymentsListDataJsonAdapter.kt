/*
 * Converts between BoostPaymentsListData and a JSON object whose single required key "payments"
 * holds an array of payment objects. The type built with Types.newParameterizedType makes Moshi
 * return a List adapter that hands each element to the BoostPayment adapter, so one bad element
 * aborts the whole list. Other keys are skipped.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class BoostPaymentsListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostPaymentsListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payments")

    private val listOfBoostPaymentAdapter: JsonAdapter<List<BoostPayment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BoostPayment::class.java),
            emptySet(), "payments")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoostPaymentsListData {
        reader.beginObject()
        var payments: List<BoostPayment>? = null
        while (reader.hasNext()) {
            // An explicit "payments": null throws here. An empty array is accepted and yields an
            // empty list.
            when (reader.selectName(options)) {
                0 -> payments = listOfBoostPaymentAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("payments", "payments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no "payments" key at all, as in an empty object {}, this throws a missing-property
        // error.
        return BoostPaymentsListData(
            payments = payments ?: throw Util.missingProperty("payments", "payments", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BoostPaymentsListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("payments")
        listOfBoostPaymentAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BoostPaymentsListData").append(')')
    }
}
