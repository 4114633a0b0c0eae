/*
 * Wraps the recent-currency response, a list of plain strings, and converts it to the entity; a
 * missing or null list becomes an empty one.
 */
package io.xyb.datapayments.currency.model.response

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import currency.RecentCurrencyListEntity

@JsonClass(generateAdapter = true)
data class GetRecentCurrencyListResponse(
    @Json(name = "currencies") val currencies: List<String>?
) : BaseResponse<RecentCurrencyListEntity>() {
  override fun toEntity(): RecentCurrencyListEntity {
    return RecentCurrencyListEntity(currencies ?: emptyList())
  }
}
