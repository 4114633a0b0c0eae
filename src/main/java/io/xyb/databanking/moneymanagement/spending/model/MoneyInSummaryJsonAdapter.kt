/*
 * Reads and writes MoneyInSummary as JSON, matching amount and number_of_transactions through an
 * Options table and delegating the values to BigDecimal and Long adapters. Unknown keys are
 * skipped. The object is built only after the closing brace, so a field that is absent or null
 * ends in an exception rather than a default.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.math.BigDecimal

/**
 * A `JsonAdapter` for [MoneyInSummary].
 */
class MoneyInSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<MoneyInSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "number_of_transactions"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "amount"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "numberOfTransactions"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MoneyInSummary? {
        var amount: BigDecimal? = null
        var numberOfTransactions: Long? = null

        reader.beginObject()
        while (reader.hasNext())
          // selectName yields 0 for amount, 1 for number_of_transactions and -1 for any other key.
          when (reader.selectName(options)) {
            0 -> amount = bigDecimalAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("amount", "amount", reader)

            // A JSON null for the count throws unexpectedNull at once; an absent count is reported
            // by missingProperty after endObject.
            1 -> numberOfTransactions = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("numberOfTransactions", "number_of_transactions", reader)

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
          }

        reader.endObject()
        return MoneyInSummary(
            amount = amount ?:
              throw Util.missingProperty("amount", "amount", reader),
            numberOfTransactions = numberOfTransactions ?:
              throw Util.missingProperty("numberOfTransactions", "number_of_transactions", reader)
            )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MoneyInSummary?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the order the Options list declares: amount, then
        // number_of_transactions.
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("number_of_transactions")
        longAdapter.toJson(writer, value_.numberOfTransactions)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 equals the length of the text built: 21 for the prefix, 14 for
        // MoneyInSummary and 1 for the parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("MoneyInSummary")
            append(')')
        }
    }
}
