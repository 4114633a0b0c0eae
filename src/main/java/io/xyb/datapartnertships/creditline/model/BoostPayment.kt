/*
 * Describes one payment as received in JSON: a date, an amount, and a type and status whose enum
 * types come straight from BoostPaymentEntity. toEntity converts only the amount and passes date,
 * type and status through unchanged, in constructor order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import entity.BoostPaymentEntity

@JsonClass(generateAdapter = true)
data class BoostPayment(
    @Json(name = "date")
    val date: Date,
    @Json(name = "transaction_amount")
    val transactionAmount: MonetaryAmount,
    @Json(name = "type")
    val type: BoostPaymentEntity.Type,
    @Json(name = "status")
    val status: BoostPaymentEntity.Status
) : EntityConvertible<BoostPaymentEntity> {
  override fun toEntity() = BoostPaymentEntity(
      date,
      transactionAmount.toEntity(),
      type,
      status
  )
}
