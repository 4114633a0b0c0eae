/*
 * Holds the payment_id string from JSON and converts it to a BoostPaymentId that wraps the same
 * value unchanged.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.BoostPaymentId

@JsonClass(generateAdapter = true)
data class BoostPaymentIdData(
    @Json(name = "payment_id")
    val paymentId: String
) : EntityConvertible<BoostPaymentId> {
  override fun toEntity() = BoostPaymentId(paymentId)
}
