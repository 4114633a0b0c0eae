/*
 * Converts between JSON objects with snake_case keys and PricingPlanDetailsResponse, passing each
 * field to a Moshi adapter fetched once at construction and reused for every read and write.
 * Reading walks the object key by key and matches names by index against one options table. It
 * then builds the response through its constructor and assigns message and status afterwards, but
 * only when their keys appeared. current_plan and remaining_allowance_info must be present and
 * non-null, while every other field may be absent or null. Writing emits all fifteen keys in one
 * fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

import v10.BillingFrequency

class PricingPlanDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PricingPlanDetailsResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. For example, "message" is index 13 and "status" is 14,
     * and inserting a name earlier in the list would shift every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "main_account_currency", "main_account_number", "billing_status", "pricing_package",
        "next_billing_cycle_date", "pending_pricing_package", "counter_reset_date",
        "pricing_package_change_needed", "pricing_package_change_allowed", "current_plan",
        "remaining_allowance_info", "billing_frequency", "pending_billing_frequency", "message",
        "status"
    )

    /**
     * This one adapter serves every String? field, which are the currency, account number, billing
     * status, both package names and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "mainAccountCurrency")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "nextBillingCycleDate")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean type, so a JSON null is read as
     * null instead of failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "pricingPlanChangeNeeded")

    /**
     * This adapter is not declared nullable, and fromJson refuses a JSON null read through it
     * instead of storing it.
     */
    private val currentPlanResponseAdapter: JsonAdapter<CurrentPlanResponse> = moshi.adapter(
        CurrentPlanResponse::class.java,
        emptySet(), "currentPlan")

    private val remainingAllowanceInfoResponseAdapter: JsonAdapter<RemainingAllowanceInfoResponse> =
        moshi.adapter(RemainingAllowanceInfoResponse::class.java, emptySet(),
            "remainingAllowancesInfo")

    private val nullableBillingFrequencyAdapter: JsonAdapter<BillingFrequency?> =
        moshi.adapter(BillingFrequency::class.java, emptySet(), "billingFrequency")

    /**
     * The boxed Int lets a JSON null in "message" be read as null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "message")

    /**
     * The reader must be positioned at a JSON object, and this method consumes the whole object.
     * Keys may come in any order, and when a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): PricingPlanDetailsResponse {
        reader.beginObject()
        var message: Int? = null
        // messageSet and statusSet record whether the key appeared at all. A present null and an
        // absent key both leave the variable null, but only a present key should overwrite the
        // object's own value.
        var messageSet = 0
        var status: String? = null
        var statusSet = 0
        var mainAccountCurrency: String? = null
        var mainAccountNumber: String? = null
        var billingStatus: String? = null
        var pricingPlan: String? = null
        var nextBillingCycleDate: Date? = null
        var pendingPricingPlan: String? = null
        var counterResetDate: Date? = null
        var pricingPlanChangeNeeded: Boolean? = null
        var pricingPlanChangeAllowed: Boolean? = null
        var currentPlan: CurrentPlanResponse? = null
        var remainingAllowancesInfo: RemainingAllowanceInfoResponse? = null
        var billingFrequency: BillingFrequency? = null
        var pendingBillingFrequency: BillingFrequency? = null
        while (reader.hasNext()) {
            // An unrecognised key yields -1 and is skipped together with its value, so extra
            // fields in the payload do not make parsing fail.
            when (reader.selectName(options)) {
                0 -> mainAccountCurrency = nullableStringAdapter.fromJson(reader)
                1 -> mainAccountNumber = nullableStringAdapter.fromJson(reader)
                2 -> billingStatus = nullableStringAdapter.fromJson(reader)
                3 -> pricingPlan = nullableStringAdapter.fromJson(reader)
                4 -> nextBillingCycleDate = nullableDateAdapter.fromJson(reader)
                5 -> pendingPricingPlan = nullableStringAdapter.fromJson(reader)
                6 -> counterResetDate = nullableDateAdapter.fromJson(reader)
                7 -> pricingPlanChangeNeeded = nullableBooleanAdapter.fromJson(reader)
                8 -> pricingPlanChangeAllowed = nullableBooleanAdapter.fromJson(reader)
                9 -> {
                    currentPlan = currentPlanResponseAdapter.fromJson(reader)
                    // An explicit null is rejected at once, and the exception names both the
                    // Kotlin property and the JSON key.
                    if (currentPlan == null) {
                        throw Util.unexpectedNull("currentPlan", "current_plan", reader)
                    }
                }
                10 -> {
                    remainingAllowancesInfo = remainingAllowanceInfoResponseAdapter.fromJson(reader)
                    if (remainingAllowancesInfo == null) {
                        throw Util.unexpectedNull("remainingAllowancesInfo",
                            "remaining_allowance_info", reader)
                    }
                }
                11 -> billingFrequency = nullableBillingFrequencyAdapter.fromJson(reader)
                12 -> pendingBillingFrequency = nullableBillingFrequencyAdapter.fromJson(reader)
                13 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = 1
                }
                14 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = 1
                }
                -1 -> {
                    // skipName drops the unmatched key and skipValue consumes its entire value,
                    // including any nested object or array, so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch a key that never appeared, which the per-key null checks cannot
        // detect. For example, {"current_plan": {}} with no allowance key passes the first check
        // and fails the second.
        if (currentPlan == null) {
            throw Util.missingProperty("currentPlan", "current_plan", reader)
        }
        if (remainingAllowancesInfo == null) {
            throw Util.missingProperty("remainingAllowancesInfo", "remaining_allowance_info", reader)
        }
        val anEntity = PricingPlanDetailsResponse(
            mainAccountCurrency,
            mainAccountNumber,
            billingStatus,
            pricingPlan,
            nextBillingCycleDate, pendingPricingPlan, counterResetDate, pricingPlanChangeNeeded,
            pricingPlanChangeAllowed, currentPlan, remainingAllowancesInfo, billingFrequency,
            pendingBillingFrequency)
        // message and status are not constructor arguments, so they are assigned here only if
        // their keys were read. When a key was absent, whatever value PricingPlanDetailsResponse
        // gives that property itself is kept.
        if (messageSet != 0) {
            anEntity.message = message
        }
        if (statusSet != 0) {
            anEntity.status = status
        }
        return anEntity
    }

    /**
     * A null value throws instead of writing JSON null, and callers that need null output wrap the
     * adapter with nullSafe(). Keys are written in the same order as options. Null fields go
     * through the nullable adapters, and Moshi's writer drops those name and null pairs unless
     * serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value: PricingPlanDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main_account_currency")
        nullableStringAdapter.toJson(writer, value.mainAccountCurrency)
        writer.name("main_account_number")
        nullableStringAdapter.toJson(writer, value.mainAccountNumber)
        writer.name("billing_status")
        nullableStringAdapter.toJson(writer, value.billingStatus)
        writer.name("pricing_package")
        nullableStringAdapter.toJson(writer, value.pricingPlan)
        writer.name("next_billing_cycle_date")
        nullableDateAdapter.toJson(writer, value.nextBillingCycleDate)
        writer.name("pending_pricing_package")
        nullableStringAdapter.toJson(writer, value.pendingPricingPlan)
        writer.name("counter_reset_date")
        nullableDateAdapter.toJson(writer, value.counterResetDate)
        writer.name("pricing_package_change_needed")
        nullableBooleanAdapter.toJson(writer, value.pricingPlanChangeNeeded)
        writer.name("pricing_package_change_allowed")
        nullableBooleanAdapter.toJson(writer, value.pricingPlanChangeAllowed)
        writer.name("current_plan")
        currentPlanResponseAdapter.toJson(writer, value.currentPlan)
        writer.name("remaining_allowance_info")
        remainingAllowanceInfoResponseAdapter.toJson(writer, value.remainingAllowancesInfo)
        writer.name("billing_frequency")
        nullableBillingFrequencyAdapter.toJson(writer, value.billingFrequency)
        writer.name("pending_billing_frequency")
        nullableBillingFrequencyAdapter.toJson(writer, value.pendingBillingFrequency)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type, which is shown when the adapter is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PricingPlanDetailsResponse" + ')'
    }
}
