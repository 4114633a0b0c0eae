/*
 * The collection fee: an annual amount and the currencies it applies to.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import tccdomain.TccFeeEntity

@JsonClass(generateAdapter = true)
data class TccFee(
    @Json(name = "annual") val annual: MonetaryAmount,
    @Json(name = "currencies") val currencies: List<Currency>
) : EntityConvertible<TccFeeEntity> {
    override fun toEntity() = TccFeeEntity(annual.toEntity(), currencies.map { it.toEntity() })
}
