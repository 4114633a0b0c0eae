/*
 * Holds one earnings record read from JSON, with every field nullable, and converts it to an
 * EarningEntity.
 */
package io.xyb.datauser.referral.friends.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import java.util.Date
import u90.EarningEntity
import u90.toEarningsType

@JsonClass(generateAdapter = true)
data class Earnings(
    @Json(name = "amount")
    val amount: BigDecimal?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "date")
    val date: Date?,
    @Json(name = "type")
    val type: String?,
) : EntityConvertible<EarningEntity> {

    /**
     * A missing amount becomes zero and a missing currency becomes an empty string, while date
     * passes through as is and may stay null.
     */
    override fun toEntity(): EarningEntity {
        // The type string goes to toEarningsType unchanged, even when it is null.
        val earningsType = type.toEarningsType()

        return EarningEntity(
            amount = amount ?: BigDecimal.ZERO,
            currency = currency.orEmpty(),
            date = date,
            type = earningsType,
        )
    }
}
