/*
 * Carries a plan's savings: a best-value flag, the MonetaryAmount saved and the percentage as
 * text. Unlike the other pricing models every field is non-null, so toEntity converts
 * savingsAmount without a null check.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.SavingsInfoEntity
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class SavingsInfo(
    @Json(name = "best_value")
    val isBestValue: Boolean,

    @Json(name = "savings_amount")
    val savingsAmount: MonetaryAmount,

    @Json(name = "percentage_saving")
    val percentageSaving: String
) : EntityConvertible<SavingsInfoEntity> {
    override fun toEntity(): SavingsInfoEntity =
        SavingsInfoEntity(
            isBestValue,
            savingsAmount.toEntity(),
            percentageSaving
        )
}
