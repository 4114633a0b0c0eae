/*
 * Wire model for the active-loan reply, with a required data field; toEntity wraps data's own
 * entity in an ActiveLoanEntity.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import domain.ActiveLoanEntity

@JsonClass(generateAdapter = true)
data class CashAdvanceGetActiveLoanResponse(
  @Json(name = "data")
  val data: CashAdvanceActiveLoanData
) : BaseResponse<ActiveLoanEntity>() {
  override fun toEntity() = ActiveLoanEntity(data.toEntity())
}
