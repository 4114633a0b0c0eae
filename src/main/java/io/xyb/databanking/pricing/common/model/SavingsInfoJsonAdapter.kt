/*
 * Converts SavingsInfo to and from a JSON object with the keys best_value, savings_amount and
 * percentage_saving, passing each value to an adapter obtained once from the shared Moshi
 * instance. Reading gathers the three values in local variables while walking the object, and
 * builds SavingsInfo only after the object closes, so all three keys must appear with non-null
 * values. Writing always emits all three keys in that fixed order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

@Suppress("unused")
class SavingsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SavingsInfo>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("best_value", "savings_amount", "percentage_saving")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isBestValue")
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "savingsAmount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "percentageSaving")

    override fun fromJson(reader: JsonReader): SavingsInfo {
        var booleanOptVal: Boolean? = null
        var moneyOptVal: MonetaryAmount? = null
        var stringOptVal: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; an unknown key returns -1 and is skipped
            // together with its whole value, nested or not.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, with an error naming both the Kotlin
                // property and the JSON key.
                0 -> booleanOptVal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBestValue", "best_value", reader)
                1 -> moneyOptVal = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savingsAmount", "savings_amount", reader)
                2 -> stringOptVal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentageSaving", "percentage_saving", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here, only after the whole
        // object has been consumed.
        return SavingsInfo(
            booleanOptVal ?: throw Util.missingProperty("isBestValue", "best_value", reader),
            moneyOptVal ?: throw Util.missingProperty("savingsAmount", "savings_amount", reader),
            stringOptVal ?: throw Util.missingProperty("percentageSaving", "percentage_saving", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SavingsInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("best_value")
        booleanAdapter.toJson(writer, value.isBestValue)
        writer.name("savings_amount")
        monetaryAmountAdapter.toJson(writer, value.savingsAmount)
        writer.name("percentage_saving")
        stringAdapter.toJson(writer, value.percentageSaving)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("SavingsInfo")
            .append(')').toString()
    }
}
