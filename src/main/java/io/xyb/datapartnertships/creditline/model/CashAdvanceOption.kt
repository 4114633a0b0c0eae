/*
 * Holds one cash advance option read from snake_case JSON keys: three monetary amounts, two day
 * counts and an optional deposit description. toEntity copies each field into a
 * CashAdvanceOptionEntity and converts the amounts and the message through their own toEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import t50.CashAdvanceOptionEntity

@JsonClass(generateAdapter = true)
data class CashAdvanceOption(
    @Json(name = "credit_amount")
    val creditAmount: MonetaryAmount,
    @Json(name = "min_amount_required_for_repayment")
    val minAmountRequiredForRepayment: MonetaryAmount,
    @Json(name = "min_remaining_balance_before_due_date")
    val minRemainingBalanceBeforeDueDate: MonetaryAmount,
    @Json(name = "fps_repayment_threshold_in_days")
    val fpsRepaymentThresholdInDays: Int,
    @Json(name = "due_date_in_days")
    val dueDateInDays: Int,
    @Json(name = "qualifying_deposit_desc")
    val qualifyingDepositDesc: ParameterisedMessage?
) : EntityConvertible<CashAdvanceOptionEntity> {
    /**
     * The arguments are positional, so their order must match the entity constructor, and a null
     * qualifyingDepositDesc is passed on as null.
     */
    override fun toEntity(): CashAdvanceOptionEntity = CashAdvanceOptionEntity(
        creditAmount.toEntity(),
        minAmountRequiredForRepayment.toEntity(),
        minRemainingBalanceBeforeDueDate.toEntity(),
        fpsRepaymentThresholdInDays,
        dueDateInDays,
        qualifyingDepositDesc?.toEntity()
    )
}
