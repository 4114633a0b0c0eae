/*
 * Response model for one active cash advance loan, which toEntity maps into the ActiveLoan domain
 * type. Only id is required; amount, due date and the overdue flag may be null and pass through as
 * null, and amount is converted only when it is present.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import loan.ActiveLoan

import java.util.Date

@JsonClass(generateAdapter = true)
data class CashAdvanceActiveLoan(
    @Json(name = "id")
    val id: String,
    @Json(name = "amount")
    val amount: MonetaryAmount?,
    @Json(name = "due_date")
    val dueDate: Date?,
    @Json(name = "is_overdue")
    val isOverdue: Boolean?
) : BaseResponse<ActiveLoan>() {
    override fun toEntity(): ActiveLoan {
        return ActiveLoan(
            id = id,
            amount = amount?.toEntity(),
            dueDate = dueDate,
            isOverdue = isOverdue
        )
    }
}
