/*
 * Holds fee details as three optional strings read from snake_case JSON keys, and maps them
 * positionally onto FeeMetadataEntity.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.FeeMetadataEntity
import es.EntityConvertible

/**
 * Every field is nullable, so a missing or null key leaves that field null, and toEntity passes
 * the null on unchanged.
 */
@JsonClass(generateAdapter = true)
public data class Metadata(
  @Json(name = "fee_percentage") public val feePercentage: String?,
  @Json(name = "minimum_fee") public val minimumFee: String?,
  @Json(name = "previous_amount") public val previousAmount: String?
) : EntityConvertible<FeeMetadataEntity> {
  /**
   * Converts the receiver object to the corresponding [FeeMetadataEntity].
   */
  override fun toEntity() = FeeMetadataEntity(feePercentage, minimumFee, previousAmount)
}
