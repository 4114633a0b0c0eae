/*
 * Holds one allowance as received in JSON and converts it to the domain Allowance. The two type
 * strings are mapped onto enums by case-insensitive name match, and unmatched text becomes
 * UNKNOWN.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import fees.Allowance
import fees.Fee

@JsonClass(generateAdapter = true)
data class AllowanceResponse(
    @Json(name = "allowance_type")
    val allowanceType: String,
    @Json(name = "fee_type")
    val feeType: String,
    @Json(name = "value")
    val value: MonetaryAmount?,
    @Json(name = "count")
    val count: Long?
) : EntityConvertible<Allowance> {
    /**
     * value is converted only when present; count passes through unchanged, including null.
     */
    override fun toEntity(): Allowance =
        Allowance(
            allowanceType = convertStringToAllowanceType(allowanceType),
            feeType = convertStringToFeeType(feeType),
            value = value?.toEntity(),
            count = count
        )

    /**
     * For example, the text "atm" matches a constant named ATM; any text matching no constant
     * yields UNKNOWN instead of throwing.
     */
    private fun convertStringToAllowanceType(type: String): Allowance.AllowanceType {
        return Allowance.AllowanceType.values().find { it.name.equals(type, ignoreCase = true) } ?: Allowance.AllowanceType.UNKNOWN
    }

    private fun convertStringToFeeType(type: String): Fee.FeeType {
        return Fee.FeeType.values().find { it.name.equals(type, ignoreCase = true) } ?: Fee.FeeType.UNKNOWN
    }
}
