/*
 * Reads and writes GetBudgetResponse JSON with Moshi. fromJson makes one pass over the object,
 * sending each key by its index in options to the matching typed adapter and keeping values in
 * nullable locals plus two flags. After the object closes it enforces the five required fields and
 * builds the response from the eight constructor fields. It then assigns message and status, which
 * are not constructor parameters, only when their keys were seen. toJson emits all ten keys in the
 * same order as options, using typed adapters fetched once from the supplied Moshi.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal
import java.util.Date

class GetBudgetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetBudgetResponse>() {
    /**
     * Indices 0 to 7 match the constructor fields and 8 and 9 the inherited message and status, so
     * the when branches depend on this exact order.
     */
    private val options = JsonReader.Options.of(
        "date_from",
        "date_to",
        "account_number",
        "editable",
        "budget_enabled",
        "budget_info",
        "spent_last_period",
        "suggested_budget",
        "message",
        "status"
    )

    private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "dateFrom")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accountNumber")
    /**
     * Shared by editable and budget_enabled, and both of them reject a JSON null.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "editable")
    private val nullableBudgetInfoAdapter = moshi.adapter<BudgetInfo?>(BudgetInfo::class.java, emptySet(), "budgetInfo")
    private val nullableBigDecimalAdapter = moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "spentLastPeriod")
    /**
     * javaObjectType selects java.lang.Integer rather than the primitive int, so a read message
     * can be null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): GetBudgetResponse {
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var accountNumber: String? = null
        var editable: Boolean? = null
        var budgetEnabled: Boolean? = null
        var budgetInfo: BudgetInfo? = null
        var spentLastPeriod: BigDecimal? = null
        var suggestedBudget: BigDecimal? = null
        var message: Int? = null
        var status: String? = null

        // Inherited fields are only overwritten when their keys were present in the JSON
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1 and are skipped together with their value, so reading
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required keys throw unexpectedNull as soon as they appear with null, before any
                // missingProperty check runs.
                0 -> dateFrom = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateFrom",
                    "date_from",
                    reader
                )

                1 -> dateTo = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateTo",
                    "date_to",
                    reader
                )

                2 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountNumber",
                    "account_number",
                    reader
                )

                3 -> editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "editable",
                    "editable",
                    reader
                )

                4 -> budgetEnabled =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "budgetEnabled",
                        "budget_enabled",
                        reader
                    )

                // These three accept null and stay null when absent, because their constructor
                // parameters are nullable.
                5 -> budgetInfo = nullableBudgetInfoAdapter.fromJson(reader)

                6 -> spentLastPeriod = nullableBigDecimalAdapter.fromJson(reader)

                7 -> suggestedBudget = nullableBigDecimalAdapter.fromJson(reader)

                8 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }

                9 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }

        reader.endObject()

        // Missing required keys are detected only after endObject, and the first one missing in
        // this order is the one reported; for example, a payload lacking both date_to and editable
        // fails on dateTo.
        dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader)
        dateTo = dateTo ?: throw Util.missingProperty("dateTo", "date_to", reader)
        accountNumber =
            accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader)
        editable = editable ?: throw Util.missingProperty("editable", "editable", reader)
        budgetEnabled =
            budgetEnabled ?: throw Util.missingProperty("budgetEnabled", "budget_enabled", reader)

        return GetBudgetResponse(
            dateFrom = dateFrom,
            dateTo = dateTo,
            accountNumber = accountNumber,
            editable = editable,
            budgetEnabled = budgetEnabled,
            budgetInfo = budgetInfo,
            spentLastPeriod = spentLastPeriod,
            suggestedBudget = suggestedBudget
        ).apply {
            // Without these flags an absent message or status would replace whatever the instance
            // already holds with null, while an explicit JSON null still clears it.
            if (messageSet) {
                this@apply.message = message
            }

            if (statusSet) {
                this@apply.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: GetBudgetResponse?) {
        if (value == null) {
            // Only non-null responses are written here, and writing a null needs a nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date_from")
        dateAdapter.toJson(writer, value.dateFrom)
        writer.name("date_to")
        dateAdapter.toJson(writer, value.dateTo)
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("editable")
        booleanAdapter.toJson(writer, value.editable)
        writer.name("budget_enabled")
        booleanAdapter.toJson(writer, value.budgetEnabled)
        writer.name("budget_info")
        nullableBudgetInfoAdapter.toJson(writer, value.budgetInfo)
        writer.name("spent_last_period")
        nullableBigDecimalAdapter.toJson(writer, value.spentLastPeriod)
        writer.name("suggested_budget")
        nullableBigDecimalAdapter.toJson(writer, value.suggestedBudget)
        // message and status are read from the inherited properties, so the output carries them
        // even though the constructor does not take them.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * A capacity of 39 is the exact length: 21 prefix characters, 17 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("GetBudgetResponse")
            .append(')')
            .toString()
}
