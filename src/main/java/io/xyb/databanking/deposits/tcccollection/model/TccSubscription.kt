package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.TccSubscriptionEntity
import es.EntityConvertible

/**
 * Carries a required subscription status plus an optional next action date and bank details under
 * snake_case JSON names, and maps them into a TccSubscriptionEntity. Every field except status may
 * be null and is passed through unchanged.
 */
@JsonClass(generateAdapter = true)
data class TccSubscription(
    @Json(name = "status")
    val status: String,

    @Json(name = "next_action_date")
    val nextActionDate: java.util.Date?,

    @Json(name = "iban")
    val iban: String?,

    @Json(name = "bic")
    val bic: String?,

    @Json(name = "bank_name")
    val bankName: String?,

    @Json(name = "bank_address")
    val bankAddress: String?,

    @Json(name = "bank_country")
    val bankCountry: String?
) : EntityConvertible<TccSubscriptionEntity> {
  /**
   * The status is matched against the Status names ignoring case, so "unknown" selects UNKNOWN.
   * Any string that matches no name also falls back to UNKNOWN instead of failing.
   */
  override fun toEntity(): TccSubscriptionEntity =
    TccSubscriptionEntity.Status.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
        ?.let { status ->
          TccSubscriptionEntity(status, nextActionDate, iban, bic, bankName, bankAddress, bankCountry)
        } ?: TccSubscriptionEntity(TccSubscriptionEntity.Status.UNKNOWN, nextActionDate, iban, bic, bankName, bankAddress, bankCountry)
}
