/*
 * Holds one page of transaction search results and turns it into a TransactionSearchResult entity.
 */
package io.xyb.databanking.transactions.searchtransactions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.databanking.transactions.payments.model.Payment

import n20.PaymentEntity

import search.TransactionSearchResult

@JsonClass(generateAdapter = true)
data class SearchResponse(
  @Json(name = "transactions") val transactionsList: List<Payment>?,
  @Json(name = "offset") val offset: Int?,
  @Json(name = "size") val size: Int?
) : BaseResponse<TransactionSearchResult>() {

  /**
   * Payments are converted first and then filtered on the converted payment type. A null list
   * stays null, an empty list gives an empty result, and offset and size pass through unchanged
   * even when null.
   */
  override fun toEntity(): TransactionSearchResult {
    // Savings round-up payments are left out of search results.
    val transactionListEntity = transactionsList?.map { it.toEntity() }
        ?.filter { it.paymentType != PaymentEntity.PaymentType.SAVINGS_ROUNDUP }
    return TransactionSearchResult(transactionListEntity, offset, size)
  }

}
