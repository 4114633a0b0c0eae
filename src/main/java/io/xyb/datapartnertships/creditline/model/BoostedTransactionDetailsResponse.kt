/*
 * Wraps the transaction details under the response's "data" key and produces the entity by passing
 * conversion straight through to the wrapped data.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import t50.BoostedTransactionDetailsEntity

@JsonClass(generateAdapter = true)
data class BoostedTransactionDetailsResponse(
    @Json(name = "data")
    val data: BoostedTransactionDetailsData,
) : BaseResponse<BoostedTransactionDetailsEntity>() {

  override fun toEntity(): BoostedTransactionDetailsEntity {
    return data.toEntity()
  }
}
