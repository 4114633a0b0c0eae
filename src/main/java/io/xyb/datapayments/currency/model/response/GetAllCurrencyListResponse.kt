/*
 * Wraps the currencies from the full-list call and converts them to a successful result, mapping
 * each Currency to its entity; a missing or null list yields success with an empty list.
 */
package io.xyb.datapayments.currency.model.response

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import currency.CurrencyEntity
import result.EntityListResult
import result.ResultFactory

@JsonClass(generateAdapter = true)
data class GetAllCurrencyListResponse(
    @Json(name = "currencies") val currencies: List<Currency>?
) : BaseResponse<EntityListResult<CurrencyEntity>>() {

  override fun toEntity(): EntityListResult<CurrencyEntity> {
    val entities = (currencies ?: emptyList()).map { it.toEntity() }
    return ResultFactory.success(entities)
  }
}
