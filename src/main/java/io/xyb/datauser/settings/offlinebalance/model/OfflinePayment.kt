/*
 * Defines a JSON-mapped payment record whose fields all default to null and which converts itself
 * into a PaymentEntity.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import payment.PaymentEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class OfflinePayment(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "other_party_name")
    val otherPartyName: String? = null,
    @Json(name = "payment_type")
    val paymentType: String? = null,
    @Json(name = "date")
    val date: Date? = null,
    @Json(name = "currency_from")
    val currency: String? = null,
    @Json(name = "direction")
    val direction: String? = null
) : EntityConvertible<PaymentEntity> {

  /**
   * Arguments are positional and ordered differently from the declaration, with date before
   * currency. A null paymentType or direction becomes an empty string, while the other fields pass
   * through unchanged, null included.
   */
  override fun toEntity(): PaymentEntity = PaymentEntity(
      amount,
      otherPartyName,
      date,
      currency,
      paymentType ?: "",
      direction ?: ""
  )

}
