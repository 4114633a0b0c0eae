/*
 * Converts between a JSON object and `SpendingResponse`, including a nested list of `Spending` and
 * an optional `MoneyInSummary`. `fromJson` reads every key into a local, then calls the
 * constructor with the six constructor properties. After that it sets `message` and `status` on
 * the built instance, because the constructor takes neither. Date, account number, total and
 * spending list are required: an explicit null throws during the loop, and an absent key throws
 * once the object has been consumed. `toJson` writes all eight keys back in a fixed order, using
 * the same per-type adapters that were fetched from Moshi at construction.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 *
 */
class SpendingResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SpendingResponse>() {
    /**
     * Indices 0–7 here match the branches of the `when` in `fromJson`. The last two keys do not
     * belong to the constructor and are handled separately.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_from",
            "date_to",
            "account_number",
            "total",
            "spending",
            "money_in_summary",
            "message",
            "status")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "dateFrom")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
            "total")

    /**
     * Asking for the parameterized `List<Spending>` type lets Moshi build the list adapter from
     * the `Spending` adapter, so each element is decoded by `SpendingJsonAdapter`.
     */
    private val listOfSpendingAdapter: JsonAdapter<List<Spending>> = moshi.adapter(Types.newParameterizedType(List::class.java, Spending::class.java), emptySet(), "spendingList")

    private val nullableMoneyInSummaryAdapter: JsonAdapter<MoneyInSummary?> = moshi.adapter(MoneyInSummary::class.java, emptySet(), "moneyInSummary")

    /**
     * `message` is read and written as a nullable integer, using the boxed `Int` type so that JSON
     * null is accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): SpendingResponse {
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var accountNumber: String? = null
        var total: BigDecimal? = null
        var spendingList: List<Spending>? = null
        var moneyInSummary: MoneyInSummary? = null
        var message: Int? = null
        // These flags distinguish an absent key from an explicit null. Both leave the local null,
        // but only a present key should overwrite the property.
        var messageSet: Boolean = false
        var status: String? = null
        var statusSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateFrom = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateFrom", "date_from", reader)
                1 -> dateTo = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTo", "date_to", reader)
                2 -> accountNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                3 -> total = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                4 -> spendingList = listOfSpendingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("spendingList", "spending", reader)
                // `money_in_summary` is optional, so both a null value and a missing key end up as
                // a null property.
                5 -> moneyInSummary = nullableMoneyInSummaryAdapter.fromJson(reader)
                6 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped as a whole, including any nested object
                    // or array, so the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws run in argument order, so if several required keys are missing, the
        // first one listed here is the one reported.
        val result = SpendingResponse(
                dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader),
                dateTo = dateTo ?: throw Util.missingProperty("dateTo", "date_to", reader),
                accountNumber = accountNumber
                        ?: throw Util.missingProperty("accountNumber", "account_number", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                spendingList = spendingList
                        ?: throw Util.missingProperty("spendingList", "spending", reader),
                moneyInSummary = moneyInSummary
        )
        // `message` and `status` are assigned only when their key appeared. For example, a body
        // with `"status": null` but no `message` sets `status` to null and leaves `message` at
        // whatever value the new instance already holds.
        return result.apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * Passing null throws, so callers that may hold null have to wrap the adapter with
     * `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: SpendingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date_from")
        dateAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        dateAdapter.toJson(writer, value_.dateTo)

        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)

        writer.name("total")
        bigDecimalAdapter.toJson(writer, value_.total)

        writer.name("spending")
        listOfSpendingAdapter.toJson(writer, value_.spendingList)

        writer.name("money_in_summary")
        nullableMoneyInSummaryAdapter.toJson(writer, value_.moneyInSummary)

        // `message` and `status` are always written, even though reading sets them only when
        // present. Null values are subject to the writer's `serializeNulls` setting.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters for the prefix, 16 for
        // "SpendingResponse" and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("SpendingResponse")
            append(')')
        }
    }
}
