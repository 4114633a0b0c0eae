/*
 * Holds one fee record as read from JSON and turns it into a FeeEntity through toEntity. Every
 * property is nullable, so a key that is absent or null still yields an object. Moshi's generated
 * adapter maps the snake_case keys in the Json annotations onto these properties.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import fee.FeeEntity

@JsonClass(generateAdapter = true)
data class TransactionFee(
        @Json(name = "fee_amount")
        val feeAmount: BigDecimal?,

        @Json(name = "fee_settings_id")
        val feeSettingsId: Long?,

        @Json(name = "is_static_fee")
        val isStaticFee: Boolean?,

        val description: String?,

        @Json(name = "fee_type")
        val feeType: String?,

        @Json(name = "minimum_fee")
        val minimumFee: BigDecimal?,

        @Json(name = "maximum_fee")
        val maximumFee: BigDecimal?,

        @Json(name = "fee_percentage")
        val feePercentage: Double?,

        @Json(name = "is_weekend_fee")
        val isWeekendFee: Boolean?
) : EntityConvertible<FeeEntity> {
    /**
     * Copies each property unchanged, nulls included, with no defaults, checks or conversions
     * applied on the way.
     */
    override fun toEntity(): FeeEntity = FeeEntity(
            feeAmount = feeAmount,
            feeSettingsId = feeSettingsId,
            isStaticFee = isStaticFee,
            description = description,
            feeType = feeType,
            minimumFee = minimumFee,
            maximumFee = maximumFee,
            feePercentage = feePercentage,
            isWeekendFee = isWeekendFee
    )
}
