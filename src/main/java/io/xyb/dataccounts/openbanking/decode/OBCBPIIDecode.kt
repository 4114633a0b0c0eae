/*
 * Holds a decoded JSON payload, read by Moshi under the snake_case names given in @Json, and maps
 * it into a NotificationActionReceiver entity. toEntity matches the two status strings to enum
 * constants and converts the nested tpp and debtor account through their own toEntity.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.dataccounts.openbanking.aisaccount.common.OBAISAccount
import io.xyb.dataccounts.openbanking.common.model.Tpp

import java.util.Date

import consent.AccountAccessStatus
import consent.CustomerResidency
import py.NotificationActionReceiver

@JsonClass(generateAdapter = true)
data class OBCBPIIDecode(
  @Json(name = "quaritec_reference")
  val quaritecReference: String?,
  @Json(name = "session_id")
  val sessionId: String?,
  @Json(name = "tpp")
  val tpp: Tpp?,
  @Json(name = "account_access_status")
  val accountAccessStatus: String?,
  @Json(name = "customer_residency")
  val customerResidency: String?,
  @Json(name = "debtor_account")
  val debtorAccount: OBAISAccount?,
  @Json(name = "expiration")
  val expiration: Date?
) : EntityConvertible<NotificationActionReceiver> {
  /**
   * A missing sessionId becomes an empty string, while every other absent value stays null.
   */
  override fun toEntity() = NotificationActionReceiver(
      quaritecReference = quaritecReference,
      sessionId = sessionId ?: "",
      tpp = tpp?.toEntity(),
      accountAccessStatus = AccountAccessStatus.values().firstOrNull {
        // Matching ignores case and uses firstOrNull, so a missing or unrecognized status gives
        // null instead of throwing the way valueOf would.
        it.name.equals(accountAccessStatus ?: "", true)
      },
      customerResidency = CustomerResidency.values().firstOrNull {
        // Uses the same lookup as above; the first declared constant whose name matches wins.
        it.name.equals(customerResidency ?: "", true)
      },
      debtorAccount = debtorAccount?.toEntity(),
      expiration = expiration
  )
}
