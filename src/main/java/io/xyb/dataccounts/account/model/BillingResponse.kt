/*
 * Holds billing details decoded from the JSON keys given in the Json annotations and turns them
 * into a BillingEntity. toEntity replaces every null with a fallback so that the entity gets
 * non-null values. Status and pricing-plan strings are matched against enum constant names,
 * ignoring case. message is never passed on to the entity.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import billing.BillingEntity
import billing.PricingPlan
import billing.PricingPlanLimits
import java.util.Date

@JsonClass(generateAdapter = true)
data class BillingResponse(
        @Json(name = "status") val billingStatus: String?,
        @Json(name = "pricing_package") val pricingPlan: String?,
        @Json(name = "next_payment_date") val nextPaymentDate: Date?,
        @Json(name = "is_fees_enabled") val isFeesEnabled: Boolean?,
        @Json(name = "total_free_withdrawals_per_month") val totalFreeWithdrawals: Int?,
        @Json(name = "free_withdrawals_left") val freeWithdrawalsLeft: Int?,
        @Json(name = "main_account_number") val mainAccountNumber: String?,
        @Json(name = "main_account_currency") val mainAccountCurrency: String?,
        @Json(name = "counter_reset_date") val counterResetDate: Date?,
        @Json(name = "pending_pricing_package") val pendingPricingPlan: String?,
        @Json(name = "pricing_package_change_needed") val pricingPlanChangeNeeded: Boolean?,
        @Json(name = "is_old_customer") val isOldCustomer: Boolean?,
        @Json(name = "message") val message: String?
) : EntityConvertible<BillingEntity> {

    /**
     * Fallbacks apply on each call: a null date becomes the current time at conversion, and null
     * counts become 0, so a missing freeWithdrawalsLeft reads as 0 left.
     */
    override fun toEntity() = BillingEntity(
            billingStatus = resolveBillingStatus(billingStatus),
            pricingPlan = resolvePricingPlan(pricingPlan),
            pricingPlanLimits = PricingPlanLimits.forPlan(resolvePricingPlan(pricingPlan)),
            nextPaymentDate = nextPaymentDate ?: Date(),
            isFeesEnabled = isFeesEnabled ?: false,
            totalFreeWithdrawals = totalFreeWithdrawals ?: 0,
            freeWithdrawalsLeft = freeWithdrawalsLeft ?: 0,
            mainAccountNumber = mainAccountNumber ?: "",
            mainAccountCurrency = mainAccountCurrency ?: "",
            counterResetDate = counterResetDate ?: Date(),
            pendingPricingPlan = resolvePricingPlan(pendingPricingPlan),
            pricingPlanChangeNeeded = pricingPlanChangeNeeded ?: false
    )

    /**
     * A null or unmatched string finds no constant, because equals with a null argument returns
     * false, so the result falls back to UNKNOWN.
     */
    private fun resolveBillingStatus(billingStatus: String?) =
            enumValues<BillingEntity.Status>()
                    .find { it.name.equals(billingStatus, true) }
                    ?: BillingEntity.Status.UNKNOWN

    /**
     * This is used for both the current and pending plans and is called twice for pricingPlan in
     * toEntity.
     */
    private fun resolvePricingPlan(pricingPlan: String?) =
            enumValues<PricingPlan>()
                    .find { it.name.equals(pricingPlan, true) }
                    ?: PricingPlan.NULL
}
