/*
 * Response holding the current balance limit and an optional list of alternatives; toEntity
 * converts each BalanceLimit, and a null list stays null rather than becoming empty.
 */
package io.xyb.dataccounts.bizaccounts.balancelimits.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import mw.BizGetLimitsEntity

@JsonClass(generateAdapter = true)
data class BizGetLimitsResponse(
    @Json(name = "current_limit")
    val currentLimit: BalanceLimit,
    @Json(name = "possible_new_limits")
    val possibleNewLimits: List<BalanceLimit>?
) : BaseResponse<BizGetLimitsEntity>() {

  override fun toEntity() = BizGetLimitsEntity(
      currentLimit.toEntity(),
      possibleNewLimits?.map { it.toEntity() }
  )
}
