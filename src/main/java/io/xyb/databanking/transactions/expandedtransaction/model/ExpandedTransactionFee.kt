/*
 * Holds one transaction fee as read from JSON under snake_case keys and converts it into the
 * storage entity type. Every field is nullable, so an absent or null key leaves its property null
 * rather than failing the parse. toEntity copies all nine values one to one, with no defaults or
 * conversion.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.ExpandedTransactionFeeEntity

import java.math.BigDecimal

/**
 * Moshi finds the adapter class named after this type, so the keys below must match the ones that
 * adapter reads and writes.
 */
@JsonClass(generateAdapter = true)
data class ExpandedTransactionFee(
    @Json(name = "fee_amount")
    val feeAmount: BigDecimal?,
    @Json(name = "fee_type")
    val feeType: String?,
    @Json(name = "fee_amount_default")
    val feeAmountDefault: BigDecimal?,
    @Json(name = "fee_percentage")
    val feePercentage: String?,
    @Json(name = "maximum_amount")
    val maximumAmount: BigDecimal?,
    @Json(name = "minimum_amount")
    val minimumAmount: BigDecimal?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "free_count")
    val freeCount: Int?,
    @Json(name = "fee_package_type")
    val feePackageType: String?
) : EntityConvertible<ExpandedTransactionFeeEntity> {
    override fun toEntity(): ExpandedTransactionFeeEntity {
        return ExpandedTransactionFeeEntity(
                feeAmount = feeAmount,
                feeType = feeType,
                feeAmountDefault = feeAmountDefault,
                feePercentage = feePercentage,
                maximumAmount = maximumAmount,
                minimumAmount = minimumAmount,
                description = description,
                freeCount = freeCount,
                feePackageType = feePackageType
        )
    }
}
