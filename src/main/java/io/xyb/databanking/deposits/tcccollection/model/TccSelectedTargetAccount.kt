/*
 * Holds the account uuid and currency read from the "account_uuid" and "currency" JSON keys.
 * toEntity copies both unchanged into a TccSelectedAccountEntity.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.TccSelectedAccountEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class TccSelectedTargetAccount(
  @Json(name = "account_uuid")
  val accountUuid: String,

  @Json(name = "currency")
  val currency: String
): EntityConvertible<TccSelectedAccountEntity> {
  override fun toEntity(): TccSelectedAccountEntity {
    return TccSelectedAccountEntity(
        accountUuid = accountUuid,
        currency = currency
    )
  }
}
