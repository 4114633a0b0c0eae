/*
 * Holds one fee as decoded from JSON, with every field optional, and converts it to a Fee2 entity.
 * Nested amounts, the discount and the weekend surcharge convert through their own toEntity.
 * fee_type and allowance_type arrive as plain strings and are matched here to enum constants.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import fees.Allowance
import v10.Fee2

@JsonClass(generateAdapter = true)
data class FeeResponse(
    @Json(name = "fee_type")
    val feeType: String?,
    @Json(name = "value")
    val value: MonetaryAmount?,
    @Json(name = "percentage")
    val percentage: Double?,
    @Json(name = "minimum_value")
    val minimumValue: MonetaryAmount?,
    @Json(name = "maximum_value")
    val maximumValue: MonetaryAmount?,
    @Json(name = "value_type")
    val valueType: Fee2.ValueType?,
    @Json(name = "allowance_type")
    val allowanceType: String?,
    @Json(name = "discount")
    val discount: DiscountResponse?,
    @Json(name = "weekend_surcharge")
    val weekendSurcharge: WeekendSurchargeResponse?,
) : EntityConvertible<Fee2> {

    /**
     * Arguments are positional, so their order must follow the Fee2 constructor.
     */
    override fun toEntity(): Fee2 {
        return Fee2(
            convertStringToFeeType(feeType),
            value?.toEntity(),
            percentage,
            minimumValue?.toEntity(),
            maximumValue?.toEntity(),
            valueType,
            convertStringToAllowanceType(allowanceType),
            discount?.toEntity(),
            weekendSurcharge?.toEntity(),
        )
    }

    /**
     * Compares the string with each constant's name, ignoring case. A null or unmatched string
     * yields null instead of failing, so an unknown allowance_type or fee_type is silently
     * dropped.
     */
    private fun convertStringToAllowanceType(type: String?): Allowance.AllowanceType? {
        return Allowance.AllowanceType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }

    private fun convertStringToFeeType(type: String?): Fee2.FeeType? {
        return Fee2.FeeType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
