/*
 * Converts a cash-advance active loan between its JSON object and CashAdvanceActiveLoan using
 * Moshi. fromJson walks the object's keys, matches each against the fixed name table, and hands
 * the value to the adapter for that property's type. Only after the whole object is read does it
 * build the instance. toJson writes the same six keys in the same order, so snake_case JSON names
 * map to camelCase properties in both directions. The per-type adapters are fetched once from the
 * Moshi instance and reused on every call.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class CashAdvanceActiveLoanJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceActiveLoan>() {
    /**
     * selectName returns the position in this list, so this order fixes the branch numbers in
     * fromJson: "due_date" is at index 2 and goes to the date adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "amount",
            "due_date",
            "is_overdue",
            "message",
            "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "dueDate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOverdue")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CashAdvanceActiveLoan? {
        var id: String? = null
        var amount: MonetaryAmount? = null
        var dueDate: Date? = null
        var isOverdue: Boolean? = null
        var message: Int? = null
        // The _set flags tell an absent key from one present with a null value. Only a present key
        // overwrites message or status; an absent one leaves whatever the constructed object
        // already holds.
        var message_set = false
        var status: String? = null
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws Util.unexpectedNull, while every other property
                // accepts null.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> amount = nullableMonetaryAmountAdapter.fromJson(reader)
                2 -> dueDate = nullableDateAdapter.fromJson(reader)
                3 -> isOverdue = nullableBooleanAdapter.fromJson(reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id never appeared, building fails with Util.missingProperty after the object is
        // consumed; amount, dueDate and isOverdue stay null when absent.
        return CashAdvanceActiveLoan(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                amount = amount,
                dueDate = dueDate,
                isOverdue = isOverdue
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    /**
     * Every key is written even when its value is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CashAdvanceActiveLoan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("amount")
        nullableMonetaryAmountAdapter.toJson(writer, value_.amount)
        writer.name("due_date")
        nullableDateAdapter.toJson(writer, value_.dueDate)
        writer.name("is_overdue")
        nullableBooleanAdapter.toJson(writer, value_.isOverdue)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 equals the text length: 21 for the prefix, 21 for the class name and 1
        // for the closing parenthesis.
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("CashAdvanceActiveLoan")
                .append(')').toString()
    }
}
