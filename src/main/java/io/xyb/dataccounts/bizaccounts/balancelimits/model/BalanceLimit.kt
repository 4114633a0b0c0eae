/*
 * Pairs a monetary amount, read from the JSON key "value", with a selectable flag; toEntity
 * converts the amount through its own toEntity and passes both values to BalanceLimitEntity.
 */
package io.xyb.dataccounts.bizaccounts.balancelimits.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import mw.BalanceLimitEntity

@JsonClass(generateAdapter = true)
data class BalanceLimit(
    @Json(name = "value")
    val amount: MonetaryAmount,
    @Json(name = "is_selectable")
    val isSelectable: Boolean
) : EntityConvertible<BalanceLimitEntity> {

  override fun toEntity() = BalanceLimitEntity(amount.toEntity(), isSelectable)
}
