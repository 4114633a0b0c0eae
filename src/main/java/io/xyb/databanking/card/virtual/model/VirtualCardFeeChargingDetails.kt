/*
 * Response model for the fee charged on a virtual card; toEntity maps its status text and amount
 * into a ChargingDetailsEntity.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import charging.ChargingDetailsEntity
import charging.ChargingStatus

@JsonClass(generateAdapter = true)
data class VirtualCardFeeChargingDetails(
    @Json(name = "charging_status")
    val chargingStatus: String?,
    @Json(name = "fee")
    val fee: MonetaryAmount?
): EntityConvertible<ChargingDetailsEntity> {

  override fun toEntity(): ChargingDetailsEntity {
    return ChargingDetailsEntity(
        charging_status = convertStringToChargingStatus(chargingStatus),
        fee = fee?.toEntity()
    )
  }

  /**
   * Compares case-insensitively against every ChargingStatus name and returns the first match;
   * null or an unmatched string gives null rather than an error.
   */
  private fun convertStringToChargingStatus(chargingStatus: String?): ChargingStatus? {
    return ChargingStatus.all().firstOrNull {
      it.name.equals(chargingStatus, true)
    }
  }

}
