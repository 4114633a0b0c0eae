/*
 * Holds one paid cashback entry decoded from JSON, and toEntity maps it to
 * CashbackPaidTransactionEntity, converting the nested amount through its own toEntity.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import m50.CashbackPaidTransactionEntity

/**
 * Because of generateAdapter, Moshi uses CashbackPaidTransactionJsonAdapter, which lets only
 * source_payment_id be null or absent.
 */
@JsonClass(generateAdapter = true)
data class CashbackPaidTransaction(
    @Json(name = "id")
    val id: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "cashback")
    val cashback: MonetaryAmount,
    @Json(name = "date")
    val date: Date,
    @Json(name = "source_payment_id")
    val sourcePaymentId: String?
) : BaseResponse<CashbackPaidTransactionEntity>() {

    /**
     * Fields are copied one to one, and the inherited message and status are not passed on.
     */
    override fun toEntity(): CashbackPaidTransactionEntity {
        return CashbackPaidTransactionEntity(
            id = id,
            description = description,
            cashback = cashback.toEntity(),
            date = date,
            sourcePaymentId = sourcePaymentId
        )
    }
}
