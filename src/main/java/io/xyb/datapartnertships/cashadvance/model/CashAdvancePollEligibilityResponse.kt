/*
 * Wire model for the eligibility-poll reply; toEntity turns its required data into a
 * PollEligibilityEntity holding data's ViewAction.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import domain.PollEligibilityEntity

@JsonClass(generateAdapter = true)
data class CashAdvancePollEligibilityResponse(
  @Json(name = "data")
  val data: CashAdvancePollEligibilityResponseData
) : BaseResponse<PollEligibilityEntity>() {
  override fun toEntity() = PollEligibilityEntity(data.toEntity())
}
