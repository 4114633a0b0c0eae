/*
 * Wraps the server's list of money requests and turns it into a RecentRequestsEntity by converting
 * each request to its entity form, keeping their order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonClass

import moneyrequest.RecentRequestsEntity

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class GetRecentRequestsResponse(
  val requests: List<MoneyRequest>
): BaseResponse<RecentRequestsEntity>() {
  override fun toEntity(): RecentRequestsEntity = RecentRequestsEntity(requests.map(MoneyRequest::toEntity))
}
