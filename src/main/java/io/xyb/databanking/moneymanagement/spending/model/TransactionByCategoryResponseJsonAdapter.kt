/*
 * Converts a TransactionByCategoryResponse to and from a JSON object through Moshi's streaming
 * reader and writer. The constructor looks up one adapter per field type once, and both directions
 * reuse them. fromJson reads keys in any order into locals, then builds the object from the four
 * required values. It assigns message and status afterwards, and only when their keys appeared.
 * toJson writes all six keys in one fixed order.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class TransactionByCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionByCategoryResponse>() {
    /**
     * The order of this list fixes the index selectName returns, from 0 for date_from to 5 for
     * status, so reordering it means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_from", "date_to", "spending", "transactions", "message", "status")
    /**
     * One Date adapter serves both date_from and date_to; the last argument only labels the
     * property for Moshi's error reporting.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "dateFrom")
    private val spendingAdapter: JsonAdapter<Spending> = moshi.adapter(Spending::class.java, emptySet(), "spending")
    /**
     * newParameterizedType builds List<SpendingTransaction> at runtime, so Moshi resolves an
     * adapter for the element type instead of a raw List.
     */
    private val listOfSpendingTransactionAdapter: JsonAdapter<List<SpendingTransaction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpendingTransaction::class.java), emptySet(), "transactionList")
    /**
     * javaObjectType requests the boxed Integer, so a JSON null can come back as a Kotlin null
     * instead of being forced into a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * A required key that is present with a JSON null fails at once with unexpectedNull, while one
     * that never appears fails with missingProperty after the whole object is read; on duplicate
     * keys the last value wins because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): TransactionByCategoryResponse {
        reader.beginObject()
        var indexDateFrom: Date? = null
        var indexDateTo: Date? = null
        var indexSpending: Spending? = null
        var indexTransactionList: List<SpendingTransaction>? = null
        var indexMessage: Int? = null
        // Both an absent key and an explicit null leave indexMessage null, so this flag records
        // which case occurred; statusSet does the same for status.
        var messageSet = false
        var indexStatus: String? = null
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    indexDateFrom = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateFrom",
                        "date_from",
                        reader
                    )
                }
                1 -> {
                    indexDateTo = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTo",
                        "date_to",
                        reader
                    )
                }
                2 -> {
                    indexSpending = spendingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spending",
                        "spending",
                        reader
                    )
                }
                3 -> {
                    indexTransactionList = listOfSpendingTransactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionList",
                        "transactions",
                        reader
                    )
                }
                4 -> {
                    indexMessage = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    indexStatus = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        return TransactionByCategoryResponse(
            indexDateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader),
            indexDateTo ?: throw Util.missingProperty("dateTo", "date_to", reader),
            indexSpending ?: throw Util.missingProperty("spending", "spending", reader),
            indexTransactionList ?: throw Util.missingProperty("transactionList", "transactions", reader),
        ).also {
            // With {"message": null} the property is set to null, but with no message key at all
            // it keeps the value it had at construction.
            if (messageSet) {
                it.message = indexMessage
            }
            if (statusSet) {
                it.status = indexStatus
            }
        }
    }

    /**
     * The value must not be null, so callers that may pass null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransactionByCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date_from")
        dateAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        dateAdapter.toJson(writer, value_.dateTo)
        writer.name("spending")
        spendingAdapter.toJson(writer, value_.spending)
        writer.name("transactions")
        listOfSpendingTransactionAdapter.toJson(writer, value_.transactionList)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TransactionByCategoryResponse)"
}
