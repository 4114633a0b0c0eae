/*
 * Holds a fee record whose fields are all optional, and converts it to a FeeEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import domain.FeeEntity
import domain.FeeStatus

@JsonClass(generateAdapter = true)
data class CreditBuilderFee(
    @Json(name = "paid_at") val paidAt: Date?,
    @Json(name = "amount") val amount: MonetaryAmount?,
    @Json(name = "status") val status: FeeStatus?
): EntityConvertible<FeeEntity> {

    /**
     * paidAt and status pass straight through, and amount is converted only when present,
     * otherwise it stays null.
     */
    override fun toEntity(): FeeEntity = FeeEntity(
        this.paidAt,
        this.amount?.toEntity(),
        this.status
    )
}
