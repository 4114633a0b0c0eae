/*
 * Reads and writes Currency JSON through Moshi, where both "minimum_amount" and
 * "transaction_fee_percentage" are required. fromJson collects the two fields in any order and
 * skips unknown keys, then builds the Currency only after the object closes. toJson writes both
 * keys in a fixed order. The sub-adapters come from the Moshi instance at construction.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<Currency>() {
    /**
     * List positions match the when branches in fromJson: minimum_amount is 0 and
     * transaction_fee_percentage is 1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("minimum_amount", "transaction_fee_percentage")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter<MonetaryAmount>(
            MonetaryAmount::class.java,
            emptySet(),
            "minimumAmount"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
            Double::class.java,
            emptySet(),
            "transactionFeePercentage"
    )

    override fun fromJson(reader: JsonReader): Currency {
        var minimumAmount: MonetaryAmount? = null
        var transactionFeePercentage: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, because neither field has a nullable adapter.
                0 -> minimumAmount = monetaryAmountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumAmount", "minimum_amount", reader)
                1 -> transactionFeePercentage = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionFeePercentage", "transaction_fee_percentage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned with the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here; for example, {"minimum_amount": {...}} on its own
        // raises a missing-property error for transactionFeePercentage.
        return Currency(
                minimumAmount = minimumAmount ?: throw Util.missingProperty("minimumAmount", "minimum_amount", reader),
                transactionFeePercentage = transactionFeePercentage ?: throw
                Util.missingProperty("transactionFeePercentage", "transaction_fee_percentage", reader)
        )
    }

    /**
     * Passing null throws, so callers writing nullable values need the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Currency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_amount")
        monetaryAmountAdapter.toJson(writer, value_.minimumAmount)
        writer.name("transaction_fee_percentage")
        doubleAdapter.toJson(writer, value_.transactionFeePercentage)
        writer.endObject()
    }

    /**
     * Capacity 30 fits GeneratedJsonAdapter(Currency) exactly: 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(')
        append("Currency")
        append(')')
    }
}
