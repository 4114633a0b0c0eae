/*
 * Maps a CashAdvanceProduct to and from JSON with Moshi's streaming API. fromJson reads the
 * object's names one at a time and sends each known key to an adapter taken from the Moshi
 * instance at construction. It holds each value in a local variable and builds the product after
 * the object closes. toJson always writes all six keys in a fixed order, and whether null fields
 * appear as JSON nulls depends on the writer's serializeNulls setting.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class CashAdvanceProductJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceProduct>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 5 must keep the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options", "name",
        "max_credit_amount", "status", "onboarding_id", "open_banking_onboarding_status")

    private val nullableListOfCashAdvanceOptionAdapter:
            JsonAdapter<List<CashAdvanceOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CashAdvanceOption::class.java),
            emptySet(), "options")

    /**
     * This one String adapter is shared by the four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Filled from the JSON key max_credit_amount, although the property is named creditAmount.
     */
    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "creditAmount")

    override fun toString(): String = "GeneratedJsonAdapter(CashAdvanceProduct)"

    override fun fromJson(reader: JsonReader): CashAdvanceProduct? {
        var options: List<CashAdvanceOption>? = null
        var name: String? = null
        var creditAmount: MonetaryAmount? = null
        var status: String? = null
        var onboardingId: String? = null
        var openBankingOnboardingStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is needed here because the local options variable shadows the property.
            when (reader.selectName(this.options)) {
                0 -> {
                    options = nullableListOfCashAdvanceOptionAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    creditAmount = nullableMonetaryAmountAdapter.fromJson(reader)
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    onboardingId = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    openBankingOnboardingStatus = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} gives a product with every
        // field null.
        return CashAdvanceProduct(
            options = options,
            name = name,
            creditAmount = creditAmount,
            status = status,
            onboardingId = onboardingId,
            openBankingOnboardingStatus = openBankingOnboardingStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: CashAdvanceProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        nullableListOfCashAdvanceOptionAdapter.toJson(writer, value.options)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("max_credit_amount")
        nullableMonetaryAmountAdapter.toJson(writer, value.creditAmount)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("onboarding_id")
        nullableStringAdapter.toJson(writer, value.onboardingId)
        writer.name("open_banking_onboarding_status")
        nullableStringAdapter.toJson(writer, value.openBankingOnboardingStatus)
        writer.endObject()
    }
}
