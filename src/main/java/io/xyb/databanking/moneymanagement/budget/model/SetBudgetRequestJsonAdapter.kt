/*
 * Converts SetBudgetRequest to and from a JSON object with snake_case keys through Moshi. fromJson
 * reads each member once, routes its key by index in options to a field adapter, and keeps the
 * values in locals. Only after endObject does it build the request, then it applies
 * quaritecReference if that key appeared. toJson writes all four keys in a fixed order, using the
 * same three adapters built once from the given Moshi.
 */
package io.xyb.databanking.moneymanagement.budget.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetBudgetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetBudgetRequest>() {
    /**
     * Each key's position here is its branch number in fromJson's when, so reordering this list
     * without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
            "budget_amount", "period", "quaritec_reference")

    /**
     * The adapter is named for accountNumber, but this one non-null String adapter also reads and
     * writes period.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "budgetAmount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): SetBudgetRequest {
        var accountNumber: String? = null
        var period: String? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false
        var budgetAmount: Double? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // Keys not in options return -1, and their name and whole value are skipped, so
            // "x":[1,2] is ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)

                }

                1 -> {
                    budgetAmount = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("budgetAmount", "budget_amount", reader)
                }

                2 -> {
                    period = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("period", "period", reader)
                }

                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // The flag tells an absent key from an explicit null: "quaritec_reference":null
                    // sets the property to null, while a missing key leaves the object's own
                    // default.
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the object is fully read, so an absent key
        // throws missingProperty, while a JSON null has already failed inside the loop.
        return SetBudgetRequest(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "account_number", reader),
                budgetAmount = budgetAmount ?: throw Util.missingProperty("budgetAmount",
                        "budget_amount", reader),
                period = period ?: throw Util.missingProperty("period", "period", reader)
        ).also {
            if (quaritecReferenceSet) {
                it.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SetBudgetRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("budget_amount")
        doubleAdapter.toJson(writer, value_.budgetAmount)
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("quaritec_reference")
        // A null quaritecReference still gets its name written, but the pair is dropped unless the
        // writer serializes nulls.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * Capacity 38 is the label's exact length: 21 for the prefix, 16 for SetBudgetRequest and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SetBudgetRequest").append(')')
    }
}
