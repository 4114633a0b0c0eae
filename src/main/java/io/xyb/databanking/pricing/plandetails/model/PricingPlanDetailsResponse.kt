/*
 * Maps a Moshi-decoded pricing plan details payload into the PricingPlanDetails domain model. The
 * nested current plan and remaining allowance responses convert themselves through their own
 * toEntity calls. The plan and billing status strings are matched case-insensitively against enum
 * constant names, and the remaining fields are filled in around those results.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import pricing.BillingStatusType
import pricing.PricingPlan
import v10.BillingFrequency
import domain.PricingPlanDetails
import java.util.Date

/**
 * Network response model for the [PricingPlanDetails] domain-model.
 * Nullable fields of the response are converted into default values during the translation.
 */
@JsonClass(generateAdapter = true)
data class PricingPlanDetailsResponse(
    @Json(name = "main_account_currency")
    val mainAccountCurrency: String?,
    @Json(name = "main_account_number")
    val mainAccountNumber: String?,
    @Json(name = "billing_status")
    val billingStatus: String?,
    @Json(name = "pricing_package")
    val pricingPlan: String?,
    @Json(name = "next_billing_cycle_date")
    val nextBillingCycleDate: Date?,
    @Json(name = "pending_pricing_package")
    val pendingPricingPlan: String?,
    @Json(name = "counter_reset_date")
    val counterResetDate: Date?,
    @Json(name = "pricing_package_change_needed")
    val pricingPlanChangeNeeded: Boolean?,
    @Json(name = "pricing_package_change_allowed")
    val pricingPlanChangeAllowed: Boolean?,
    @Json(name = "current_plan")
    val currentPlan: CurrentPlanResponse,
    @Json(name = "remaining_allowance_info")
    val remainingAllowancesInfo: RemainingAllowanceInfoResponse,
    @Json(name = "billing_frequency")
    val billingFrequency: BillingFrequency?,
    @Json(name = "pending_billing_frequency")
    val pendingBillingFrequency: BillingFrequency?
) : BaseResponse<PricingPlanDetails>() {

    override fun toEntity(): PricingPlanDetails {
        val currentPlan = currentPlan.toEntity()
        // A pending plan that is missing or unrecognised stays null, unlike the current plan
        // below, which falls back to PricingPlan.NULL.
        val toPendingPricingPlan = resolvePricingPlan(pendingPricingPlan)
        val currentPricingPlan = resolvePricingPlan(pricingPlan) ?: PricingPlan.NULL
        val billingStatus = resolveBillingStatus(billingStatus)
        val remainingAllowance = remainingAllowancesInfo.toEntity()

        // Missing dates become Date(), which is the moment of conversion rather than a fixed
        // value. Missing flags become false, and both billing frequencies are passed through
        // unchanged, so they may still be null.
        return PricingPlanDetails(
            currentPlan = currentPlan,
            mainAccountCurrency = mainAccountCurrency ?: "",
            billingStatus = billingStatus,
            mainAccountNumber = mainAccountNumber ?: "",
            pricingPlan = currentPricingPlan,
            nextBillingCycleDate = nextBillingCycleDate ?: Date(),
            pendingPricingPlan = toPendingPricingPlan,
            counterResetDate = counterResetDate ?: Date(),
            pricingPlanChangeNeeded = pricingPlanChangeNeeded ?: false,
            pricingPlanChangeAllowed = pricingPlanChangeAllowed ?: false,
            remainingAllowancesInfo = remainingAllowance,
            billingFrequency = billingFrequency,
            pendingBillingFrequency = pendingBillingFrequency
        )
    }

    /**
     * A null or unmatched string yields UNKNOWN, so the domain model always receives a non-null
     * status. A null input never matches, because every constant name is non-null.
     */
    private fun resolveBillingStatus(billingStatus: String?) =
        BillingStatusType.BillingStatus.values()
            .firstOrNull { it.name.equals(billingStatus, true) } ?: BillingStatusType.BillingStatus.UNKNOWN

    /**
     * Returns null when no constant name matches. Matching ignores case, so a lowercase payload
     * value still finds an uppercase constant with the same spelling.
     */
    private fun resolvePricingPlan(pricingPlan: String?) =
        PricingPlan.values()
            .firstOrNull { it.name.equals(pricingPlan, true) }
}
