/*
 * Moshi model for one cash-advance quote option. Its toEntity passes the numeric fields straight
 * through, converts each MonetaryAmount with that amount's own toEntity, and resolves the two
 * free-text fields into enums. CashAdvanceQuote.toEntity calls it once for every option in a
 * quote.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import cashadvanceentities.CashAdvanceQuoteOptionEntity
import cashadvanceentities.LoanDisallowedReason
import cashadvanceentities.PeriodType

/**
 * With a generated adapter, a missing or null JSON value for any non-nullable property makes Moshi
 * throw JsonDataException; only period_type and loan_disallowed_reason may be absent.
 */
@JsonClass(generateAdapter = true)
data class CashAdvanceQuoteOption(
    @Json(name = "product_type")
    val productType: String,
    @Json(name = "credit_amount")
    val creditAmount: MonetaryAmount,
    @Json(name = "fee")
    val fee: MonetaryAmount,
    @Json(name = "total_amount")
    val totalAmount: MonetaryAmount,
    @Json(name = "min_amount_required_for_repayment")
    val minAmountRequiredForRepayment: MonetaryAmount,
    @Json(name = "min_remaining_balance_before_due_date")
    val minRemainingBalanceBeforeDueDate: MonetaryAmount,
    @Json(name = "apr")
    val apr: Double,
    @Json(name = "interest")
    val interest: Double,
    @Json(name = "fps_repayment_threshold_in_days")
    val fpsRepaymentThresholdInDays: Int,
    @Json(name = "due_date_in_days")
    val dueDateInDays: Int,
    @Json(name = "representative_example_due_period")
    val repExampleDuePeriod: Int,
    @Json(name = "period_type")
    val periodType: String?,
    @Json(name = "loan_disallowed_reason")
    val loanDisallowedReason: String?
) : BaseResponse<CashAdvanceQuoteOptionEntity>() {
    override fun toEntity() =
        CashAdvanceQuoteOptionEntity(
            productType,
            creditAmount.toEntity(),
            fee.toEntity(),
            totalAmount.toEntity(),
            minAmountRequiredForRepayment.toEntity(),
            minRemainingBalanceBeforeDueDate.toEntity(),
            apr,
            interest,
            fpsRepaymentThresholdInDays,
            dueDateInDays,
            repExampleDuePeriod,
            // Enum names are matched case-insensitively; unknown or missing values fall back to defaults
            PeriodType.values().firstOrNull {
                // A null periodType is compared as an empty string, which matches no enum name, so
                // it resolves to DAYS; "days" or "Days" both match DAYS.
                it.name.equals(periodType ?: "", true)
            } ?: PeriodType.DAYS,
            LoanDisallowedReason.values().firstOrNull {
                // An unrecognised reason also becomes NO_REASON, so in the entity it looks the
                // same as an explicit "no_reason".
                it.name.equals(loanDisallowedReason ?: "", true)
            } ?: LoanDisallowedReason.NO_REASON
        )
}
