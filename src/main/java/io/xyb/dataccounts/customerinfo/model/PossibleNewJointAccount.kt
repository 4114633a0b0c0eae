/*
 * Models one joint account that could be opened, identified by its required currency, and turns it
 * into a PossibleNewJointAccountEntity.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.PossibleNewJointAccountEntity

@JsonClass(generateAdapter = true)
data class PossibleNewJointAccount(
  @Json(name = "currency") val currency: String
) : EntityConvertible<PossibleNewJointAccountEntity> {
    override fun toEntity() = PossibleNewJointAccountEntity(currency)
}
