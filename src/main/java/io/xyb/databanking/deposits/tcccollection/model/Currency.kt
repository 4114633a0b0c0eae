/*
 * Carries a currency's minimum amount and transaction fee percentage parsed from JSON, and
 * converts them into a CurrencyEntity, leaving the amount's own conversion to MonetaryAmount.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tccdomain.CurrencyEntity
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class Currency(
        @Json(name = "minimum_amount")
        val minimumAmount: MonetaryAmount,

        @Json(name = "transaction_fee_percentage")
        val transactionFeePercentage: Double
) : EntityConvertible<CurrencyEntity> {
    /**
     * The fee percentage passes through unchanged, with no scaling.
     */
    override fun toEntity() = CurrencyEntity(
            transactionFeePercentage = transactionFeePercentage,
            minimumAmount = minimumAmount.toEntity()
    )
}
