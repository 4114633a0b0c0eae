/*
 * Converts the billing JSON object to and from BillingResponse with Moshi, one key per property,
 * all nullable and none with a default. fromJson walks the object key by key, matches each name
 * against options, reads the value into a local with the shared adapter for its type, and builds
 * BillingResponse once the object closes. toJson writes the same thirteen keys in the same order.
 * The four delegate adapters are looked up from the given Moshi once, at construction, and reused
 * on every call, so that Moshi instance must be able to supply an adapter for Date.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class BillingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillingResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "pricing_package", "next_payment_date", "is_fees_enabled",
        "total_free_withdrawals_per_month", "free_withdrawals_left",
        "main_account_number", "main_account_currency",
        "counter_reset_date", "pending_pricing_package",
        "pricing_package_change_needed", "is_old_customer",
        "message")

    /**
     * The label names only the first property; this one adapter reads and writes all six String
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "billingStatus")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "nextPaymentDate")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can come back as null; the Int
     * adapter below does the same for the two counters.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeesEnabled")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalFreeWithdrawals")

    /**
     * Every local starts as null, so a key missing from the JSON leaves its property null; if a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BillingResponse {
        var billingStatus: String? = null
        var pricingPlan: String? = null
        var nextPaymentDate: Date? = null
        var isFeesEnabled: Boolean? = null
        var totalFreeWithdrawals: Int? = null
        var freeWithdrawalsLeft: Int? = null
        var mainAccountNumber: String? = null
        var mainAccountCurrency: String? = null
        var counterResetDate: Date? = null
        var pendingPricingPlan: String? = null
        var pricingPlanChangeNeeded: Boolean? = null
        var isOldCustomer: Boolean? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed; for
            // example "free_withdrawals_left" gives 5, which fills freeWithdrawalsLeft.
            when (reader.selectName(options)) {
                0 -> billingStatus = nullableStringAdapter.fromJson(reader)
                1 -> pricingPlan = nullableStringAdapter.fromJson(reader)
                2 -> nextPaymentDate = nullableDateAdapter.fromJson(reader)
                3 -> isFeesEnabled = nullableBooleanAdapter.fromJson(reader)
                4 -> totalFreeWithdrawals = nullableIntAdapter.fromJson(reader)
                5 -> freeWithdrawalsLeft = nullableIntAdapter.fromJson(reader)
                6 -> mainAccountNumber = nullableStringAdapter.fromJson(reader)
                7 -> mainAccountCurrency = nullableStringAdapter.fromJson(reader)
                8 -> counterResetDate = nullableDateAdapter.fromJson(reader)
                9 -> pendingPricingPlan = nullableStringAdapter.fromJson(reader)
                10 -> pricingPlanChangeNeeded = nullableBooleanAdapter.fromJson(reader)
                11 -> isOldCustomer = nullableBooleanAdapter.fromJson(reader)
                12 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; it must run before returning so that a reader
        // shared with an enclosing adapter is left just after this object.
        reader.endObject()
        return BillingResponse(billingStatus = billingStatus,
            pricingPlan = pricingPlan,
            nextPaymentDate = nextPaymentDate,
            isFeesEnabled = isFeesEnabled,
            totalFreeWithdrawals = totalFreeWithdrawals,
            freeWithdrawalsLeft = freeWithdrawalsLeft,
            mainAccountNumber = mainAccountNumber,
            mainAccountCurrency = mainAccountCurrency,
            counterResetDate = counterResetDate,
            pendingPricingPlan = pendingPricingPlan,
            pricingPlanChangeNeeded = pricingPlanChangeNeeded,
            isOldCustomer = isOldCustomer,
            message = message)
    }

    /**
     * Unlike fromJson, this rejects a null BillingResponse; wrapping the adapter with nullSafe()
     * writes JSON null instead. Every key is written even when its value is null, and whether such
     * a key appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BillingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.billingStatus)
        writer.name("pricing_package")
        nullableStringAdapter.toJson(writer, value.pricingPlan)
        writer.name("next_payment_date")
        nullableDateAdapter.toJson(writer, value.nextPaymentDate)
        writer.name("is_fees_enabled")
        nullableBooleanAdapter.toJson(writer, value.isFeesEnabled)
        writer.name("total_free_withdrawals_per_month")
        nullableIntAdapter.toJson(writer, value.totalFreeWithdrawals)
        writer.name("free_withdrawals_left")
        nullableIntAdapter.toJson(writer, value.freeWithdrawalsLeft)
        writer.name("main_account_number")
        nullableStringAdapter.toJson(writer, value.mainAccountNumber)
        writer.name("main_account_currency")
        nullableStringAdapter.toJson(writer, value.mainAccountCurrency)
        writer.name("counter_reset_date")
        nullableDateAdapter.toJson(writer, value.counterResetDate)
        writer.name("pending_pricing_package")
        nullableStringAdapter.toJson(writer, value.pendingPricingPlan)
        writer.name("pricing_package_change_needed")
        nullableBooleanAdapter.toJson(writer, value.pricingPlanChangeNeeded)
        writer.name("is_old_customer")
        nullableBooleanAdapter.toJson(writer, value.isOldCustomer)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result "GeneratedJsonAdapter(BillingResponse)":
     * 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BillingResponse")
            .append(')')
    }
}
