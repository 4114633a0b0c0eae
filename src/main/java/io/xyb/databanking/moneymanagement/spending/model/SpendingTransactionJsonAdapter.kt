/*
 * Reads and writes SpendingTransaction as a JSON object keyed by snake_case names, passing each
 * value to an adapter obtained from the Moshi instance. fromJson gathers values into nullable
 * locals, accepting keys in any order, and builds the object only after the closing brace. It
 * throws when date, amount or transaction_id is null or absent. toJson writes all ten keys in a
 * fixed order.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

class SpendingTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<SpendingTransaction>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match. Reordering this list without changing those branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "merchant_name", "merchant_icon", "display_name", "date", "category", "amount",
            "transaction_type", "transaction_id", "status", "transaction_direction")

    /**
     * One nullable-string adapter serves all seven optional string fields, both when reading and
     * when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "merchantName")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "amount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "transactionId")

    /**
     * Every local starts as null so that the method can tell afterwards which required keys never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): SpendingTransaction {
        var merchantName: String? = null
        var merchantIcon: String? = null
        var displayName: String? = null
        var date: Date? = null
        var category: String? = null
        var amount: BigDecimal? = null
        var paymentType: String? = null
        var transactionId: Long? = null
        var status: String? = null
        var direction: String? = null
        reader.beginObject()
        // If a key repeats, its later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> merchantName = nullableStringAdapter.fromJson(reader)
                1 -> merchantIcon = nullableStringAdapter.fromJson(reader)
                2 -> displayName = nullableStringAdapter.fromJson(reader)
                // A JSON null for date fails here through unexpectedNull. A date key that is
                // missing entirely is caught later through missingProperty, so the two cases raise
                // different errors.
                3 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                4 -> category = nullableStringAdapter.fromJson(reader)
                5 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                6 -> paymentType = nullableStringAdapter.fromJson(reader)
                7 -> transactionId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                9 -> direction = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // must be skipped. This lets extra fields in the payload be ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional strings that never appeared stay null. The elvis checks turn any missing
        // required field into a missingProperty error.
        return SpendingTransaction(
                merchantName = merchantName,
                merchantIcon = merchantIcon,
                displayName = displayName,
                date = date ?: throw Util.missingProperty("date", "date", reader),
                category = category,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                paymentType = paymentType,
                transactionId = transactionId ?: throw Util.missingProperty("transactionId",
                        "transaction_id", reader),
                status = status,
                direction = direction
        )
    }

    override fun toJson(writer: JsonWriter, value: SpendingTransaction?) {
        // This adapter rejects a null value outright. Callers that need null output must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in the same order as the options list. Whether null strings appear as
        // entries in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("merchant_name")
        nullableStringAdapter.toJson(writer, value.merchantName)
        writer.name("merchant_icon")
        nullableStringAdapter.toJson(writer, value.merchantIcon)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("transaction_type")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("transaction_id")
        longAdapter.toJson(writer, value.transactionId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("transaction_direction")
        nullableStringAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpendingTransaction)"
    }
}
