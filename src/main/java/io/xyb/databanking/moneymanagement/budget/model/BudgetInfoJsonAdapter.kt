/*
 * Reads and writes BudgetInfo as a JSON object with Moshi. fromJson puts each field into a
 * nullable local as its key appears, in any order. It then builds the object and throws if any key
 * was absent. toJson always writes all three keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class BudgetInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BudgetInfo>() {

    /**
     * selectName returns a field's position in this list, and the when branches in fromJson depend
     * on it, so reordering the list would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("percentage", "spent_amount", "budget_amount")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "percentage")

    /**
     * One BigDecimal adapter serves both amount fields.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "spentAmount")

    override fun fromJson(reader: JsonReader): BudgetInfo {
        var percentage: Double? = null
        var spentAmount: BigDecimal? = null
        var budgetAmount: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws rather than leaving the field unset, and a repeated
                // key simply overwrites the earlier value.
                0 -> percentage =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "percentage",
                        "percentage",
                        reader
                    )
                1 -> spentAmount =
                    bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spentAmount",
                        "spent_amount",
                        reader
                    )
                2 -> budgetAmount =
                    bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "budgetAmount",
                        "budget_amount",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // unknown keys are ignored instead of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared is still null here, and missingProperty reports it by both
        // its Kotlin and its JSON name.
        return BudgetInfo(
            percentage = percentage ?: throw Util.missingProperty(
                "percentage",
                "percentage",
                reader
            ),
            spentAmount = spentAmount ?: throw Util.missingProperty(
                "spentAmount",
                "spent_amount",
                reader
            ),
            budgetAmount = budgetAmount ?: throw Util.missingProperty(
                "budgetAmount",
                "budget_amount",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BudgetInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percentage")
        doubleAdapter.toJson(writer, value.percentage)
        writer.name("spent_amount")
        bigDecimalAdapter.toJson(writer, value.spentAmount)
        writer.name("budget_amount")
        bigDecimalAdapter.toJson(writer, value.budgetAmount)
        writer.endObject()
    }

    /**
     * The capacity 32 is the exact length of GeneratedJsonAdapter(BudgetInfo): 21 plus 10 plus 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BudgetInfo").append(')')
    }
}
