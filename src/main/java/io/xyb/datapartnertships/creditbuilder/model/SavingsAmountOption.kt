/*
 * Holds one savings amount choice with its amount and apr, and converts it into a
 * SavingsAmountOptionEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import creditdomain.SavingsAmountOptionEntity

@JsonClass(generateAdapter = true)
data class SavingsAmountOption(
        @Json(name = "amount") val amount: MonetaryAmount?,
        @Json(name = "apr") val apr: Double?
) : EntityConvertible<SavingsAmountOptionEntity> {
    /**
     * A null amount stays null, and apr is passed through unchanged.
     */
    override fun toEntity() = SavingsAmountOptionEntity(
            amount?.toEntity(),
            apr
    )
}
