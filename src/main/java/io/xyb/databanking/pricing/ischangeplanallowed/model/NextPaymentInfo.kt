/*
 * Holds the next payment's date and amount from the change-plan reply and converts them into a
 * NextPaymentEntity.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import planchange.NextPaymentEntity
import java.util.Date

/**
 * next_payment_value is non-null, so a reply without it fails to decode, while next_payment_date
 * may be missing.
 */
@JsonClass(generateAdapter = true)
data class NextPaymentInfo(
        @Json(name = "next_payment_date") val nextPaymentDate: Date?,
        @Json(name = "next_payment_value") val nextPaymentValue: MonetaryAmount
) : EntityConvertible<NextPaymentEntity> {
    /**
     * The date passes through unchanged, and the amount is converted through its own toEntity.
     */
    override fun toEntity() = NextPaymentEntity(
            nextPaymentDate,
            nextPaymentValue.toEntity()
    )
}
