/*
 * Charge lookup response. toEntity copies the transaction id, amount and charge id unchanged and
 * turns the status string into a ChargeStatus constant.
 */
package io.xyb.databanking.deposits.getcharge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class GetChargeResponse(
  @Json(name = "quaritec_transaction_id")
  val transactionId: Long?,
  @Json(name = "charge_status")
  val chargeStatus: String?,
  @Json(name = "amount")
  val amount: String?,
  @Json(name = "charge_id")
  val chargeId: String?
) : BaseResponse<entity.ChargeEntity>() {

  override fun toEntity() = entity.ChargeEntity(
    transactionId = transactionId,
    chargeStatus = resolveChargeStatus(chargeStatus),
    amount = amount,
    chargeId = chargeId
  )

  /**
   * Compares the status against each constant name ignoring case; a null status, or one with no
   * matching name, yields null instead of throwing as valueOf would.
   */
  private fun resolveChargeStatus(status: String?) = entity.ChargeEntity.ChargeStatus.values()
      .find { it.name.equals(status, ignoreCase = true) }
}
