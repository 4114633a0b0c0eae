/*
 * Wraps the active_loan object of a response and maps it to ActiveLoanData, converting the nested
 * loan with its own toEntity.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import loan.ActiveLoanData

@JsonClass(generateAdapter = true)
data class CashAdvanceActiveLoanData(
    @Json(name = "active_loan")
    val activeLoan: CashAdvanceActiveLoan
) : BaseResponse<ActiveLoanData>() {
    override fun toEntity(): ActiveLoanData {
        return ActiveLoanData(
            activeLoan = activeLoan.toEntity()
        )
    }
}
