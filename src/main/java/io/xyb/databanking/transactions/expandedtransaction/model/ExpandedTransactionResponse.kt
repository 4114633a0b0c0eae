/*
 * Wraps the expanded-transaction payload found under the "data" key and turns it into an
 * ExpandedTransactionEntity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.ExpandedTransactionEntity

@JsonClass(generateAdapter = true)
data class ExpandedTransactionResponse(
  @Json(name = "data") val data: ExpandedTransactionPayment
) : BaseResponse<ExpandedTransactionEntity>() {

  /**
   * Delegates the conversion to the payload's own toEntity and wraps the result in the entity.
   */
  override fun toEntity(): ExpandedTransactionEntity {
    return ExpandedTransactionEntity(
        expandedTransactionModel = data.toEntity()
    )
  }
}
