/*
 * Reads and writes MoneyInResponse as JSON, matching keys through one Options table and passing
 * each value to a type-specific adapter taken from the Moshi instance at construction. fromJson
 * gathers fields into nullable locals and rejects required fields that are missing or null. It
 * then builds the object and only afterwards sets message and status, which are not constructor
 * parameters. toJson writes the same six keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

/**
 * A `JsonAdapter` for [MoneyInResponse].
 */
class MoneyInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoneyInResponse>() {
    /**
     * The order here must match the branches in fromJson, because selectName returns the position
     * of the matched key, for example 3 for transactions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date_from",
        "date_to",
        "money_in_summary",
        "transactions",
        "message",
        "status"
    )

    /**
     * One Date adapter serves both date_from and date_to.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "dateFrom"
    )

    private val nullableMoneyInSummaryAdapter: JsonAdapter<MoneyInSummary?> =
        moshi.adapter(
            MoneyInSummary::class.java,
            emptySet(),
            "summary"
        )

    private val listOfSpendingTransactionAdapter: JsonAdapter<List<SpendingTransaction>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SpendingTransaction::class.java
            ),
            emptySet(),
            "transactionList"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MoneyInResponse? {
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var summary: MoneyInSummary? = null
        var transactionList: List<SpendingTransaction>? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell an absent key apart from an explicit null, so a key missing from the
        // input leaves message or status at the value the object already holds instead of
        // overwriting it with null.
        var message_set: Boolean = false
        var status_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext())
          when (reader.selectName(options)) {
            // Required fields throw here on an explicit JSON null, while a key that never appears
            // is caught later by missingProperty.
            0 -> dateFrom = dateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dateFrom", "date_from", reader)

            1 -> dateTo = dateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dateTo", "date_to", reader)

            // summary accepts null, so a null or absent money_in_summary simply stays null.
            2 -> summary = nullableMoneyInSummaryAdapter.fromJson(reader)

            3 -> transactionList = listOfSpendingTransactionAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("transactionList", "transactions", reader)

            4 -> { message = nullableIntAdapter.fromJson(reader)
                message_set = true
            }

            5 -> { status = nullableStringAdapter.fromJson(reader)
                status_set = true
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
          }

        reader.endObject()

        // Construction waits until after endObject, so the whole object is consumed even when a
        // required field then turns out to be missing.
        val result = MoneyInResponse(
            dateFrom = dateFrom ?:
              throw Util.missingProperty("dateFrom", "date_from", reader),
            dateTo = dateTo ?:
              throw Util.missingProperty("dateTo", "date_to", reader),
            summary = summary,
            transactionList = transactionList ?:
              throw Util.missingProperty("transactionList", "transactions", reader)
            )

        if (message_set) result.message = message
        if (status_set) result.status = status

        return result
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: MoneyInResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("date_from")
        dateAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        dateAdapter.toJson(writer, value_.dateTo)
        writer.name("money_in_summary")
        nullableMoneyInSummaryAdapter.toJson(writer, value_.summary)
        writer.name("transactions")
        listOfSpendingTransactionAdapter.toJson(writer, value_.transactionList)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of the text built: 21 for GeneratedJsonAdapter(, 15 for
        // MoneyInResponse and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("MoneyInResponse")
            append(')')
        }
    }
}
