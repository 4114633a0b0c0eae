/*
 * Carries the deposit calculation reply as decoded from JSON and maps it to the DepositCalculation
 * domain value through toEntity. Nested response parts convert themselves, while pricingPlan
 * passes through unchanged. The message and status values that the adapter sets are not part of
 * the mapped entity.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.databanking.pricing.common.model.FeeResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount

import n00.DepositCalculation

import pricing.PricingPlan

@JsonClass(generateAdapter = true)
data class DepositCalculationResponse(
    @Json(name = "allowance_summary")
    val allowanceSummary: AllowanceSummary?,
    @Json(name = "fees")
    val fees: List<FeeResponse>,
    @Json(name = "pricing_tier")
    val pricingPlan: PricingPlan,
    @Json(name = "new_balance")
    val newBalance: MonetaryAmount,
    @Json(name = "fee_amount")
    val feeAmount: MonetaryAmount?,
    @Json(name = "deposit_amount")
    val depositAmount: MonetaryAmount,
    @Json(name = "charge_amount")
    val chargeAmount: MonetaryAmount
) : BaseResponse<DepositCalculation>() {
    /**
     * Arguments are positional, so their order must match the DepositCalculation constructor; a
     * null allowanceSummary or feeAmount stays null instead of being converted.
     */
    override fun toEntity(): DepositCalculation = DepositCalculation(
        allowanceSummary?.toEntity(),
        fees.map { it.toEntity() },
        pricingPlan,
        newBalance.toEntity(),
        feeAmount?.toEntity(),
        depositAmount.toEntity(),
        chargeAmount.toEntity()
    )
}
