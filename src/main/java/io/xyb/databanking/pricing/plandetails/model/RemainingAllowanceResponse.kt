/*
 * Holds one allowance entry as read from JSON and maps it to a RemainingAllowanceEntity, turning
 * the type string into an Allowance.AllowanceType and converting the nested amounts. The money and
 * count fields are all nullable, and null amounts stay null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import fees.Allowance
import plandetails.RemainingAllowanceEntity

@JsonClass(generateAdapter = true)
data class RemainingAllowanceResponse(
        @Json(name = "allowance_type")
        val allowanceType: String,
        @Json(name = "value_starting")
        val valueStarting: MonetaryAmount?,
        @Json(name = "value_remaining")
        val valueRemaining: MonetaryAmount?,
        @Json(name = "count_starting")
        val countStarting: Int?,
        @Json(name = "count_remaining")
        val countRemaining: Int?
) : EntityConvertible<RemainingAllowanceEntity> {
    override fun toEntity(): RemainingAllowanceEntity =
            RemainingAllowanceEntity(
                    allowanceType = convertStringToAllowanceType(allowanceType),
                    valueStarting = valueStarting?.toEntity(),
                    valueRemaining = valueRemaining?.toEntity(),
                    countStarting = countStarting,
                    countRemaining = countRemaining)

    /**
     * Matches the enum constant name ignoring case, so "fx_spending" would select a constant named
     * FX_SPENDING; an unknown or empty string returns UNKNOWN instead of throwing.
     */
    private fun convertStringToAllowanceType(type: String): Allowance.AllowanceType {
        val matchedEnum = Allowance.AllowanceType.values().find { it.name.equals(type, true) }
        return matchedEnum ?: Allowance.AllowanceType.UNKNOWN
    }
}
