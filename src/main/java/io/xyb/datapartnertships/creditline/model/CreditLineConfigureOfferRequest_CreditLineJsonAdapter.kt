/*
 * Reads and writes CreditLine as an object with the single optional key "payment_day_of_month".
 * Other keys are skipped on input. Absent and null are both read as null, and toJson always writes
 * the key.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class CreditLineConfigureOfferRequest_CreditLineJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineConfigureOfferRequest.CreditLine>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payment_day_of_month")

    private val paymentDayAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentDay")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreditLineConfigureOfferRequest.CreditLine {
        // If the key never appears, this stays null, so {} yields CreditLine(null).
        var paymentDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> paymentDay = paymentDayAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineConfigureOfferRequest.CreditLine(
                paymentDay = paymentDay
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CreditLineConfigureOfferRequest.CreditLine?) {
        // This adapter rejects null; a caller that needs to write a null value must wrap it in
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_day_of_month")
        paymentDayAdapter.toJson(writer, value_.paymentDay)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 42 for the qualified nested name and 1 for ')' give 64.
     */
    override fun toString(): String = buildString(64) {
            append("GeneratedJsonAdapter(").
            append("CreditLineConfigureOfferRequest.CreditLine").append(')')
    }
}
