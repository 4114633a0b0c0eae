/*
 * Reads and writes CashAdvanceTakeLoanAmount as a JSON object with three required string keys:
 * amount, currency and decimal_points. Unlike the other adapters here, it keeps no set flags. A
 * null local simply means the key never appeared, because a present null throws at once. All three
 * values are passed straight to the constructor, and toJson writes them back in the same order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceTakeLoanAmount].
 */
internal class CashAdvanceTakeLoanAmountJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceTakeLoanAmount>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("amount", "currency", "decimal_points")

    /**
     * One String adapter serves all three fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "amount")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceTakeLoanAmount {
        var amount: String? = null
        var currency: String? = null
        var decimalPoints: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                }
                2 -> {
                    // decimal_points stays a string; nothing here checks that it holds digits.
                    decimalPoints = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "decimalPoints", "decimal_points", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unlisted keys are skipped along with their whole value, so extra fields do
                    // not break reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so an object lacking both amount and
        // currency reports amount first.
        var result = CashAdvanceTakeLoanAmount(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            decimalPoints = decimalPoints ?: throw Util.missingProperty("decimalPoints",
                    "decimal_points", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceTakeLoanAmount?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("decimal_points")
        stringAdapter.toJson(writer, value_.decimalPoints)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the resulting string: 21 plus 25 plus 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CashAdvanceTakeLoanAmount").append(')')
    }
}
