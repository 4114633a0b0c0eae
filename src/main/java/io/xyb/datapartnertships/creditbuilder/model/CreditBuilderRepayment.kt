/*
 * Holds one decoded repayment with due and paid dates, an amount and a status, and converts it
 * into a RepaymentEntity, passing the dates and status through unchanged.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import creditdomain.RepaymentStatus
import creditdomain.RepaymentEntity

@JsonClass(generateAdapter = true)
data class CreditBuilderRepayment(
        @Json(name = "due_at") val dueAt: Date?,
        @Json(name = "paid_at") val paidAt: Date?,
        @Json(name = "amount") val amount: MonetaryAmount?,
        @Json(name = "status") val status: RepaymentStatus?
) : EntityConvertible<RepaymentEntity> {
    /**
     * Both dates have the same type, so swapping these positional arguments would still compile.
     */
    override fun toEntity() = RepaymentEntity(
            dueAt,
            paidAt,
            amount?.toEntity(),
            status
    )
}
