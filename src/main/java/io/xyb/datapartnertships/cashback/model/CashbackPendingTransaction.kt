/*
 * Holds one pending cashback entry decoded from JSON, and toEntity maps it to m50.ViewAction,
 * converting the nested amount through its own toEntity.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import m50.ViewAction

/**
 * The JSON key merchant_name binds to merchantName, and source_payment_id is the only field that
 * may be null or missing.
 */
@JsonClass(generateAdapter = true)
data class CashbackPendingTransaction(
    @Json(name = "id")
    val id: String,
    @Json(name = "merchant_name")
    val merchantName: String,
    @Json(name = "cashback")
    val cashback: MonetaryAmount,
    @Json(name = "date")
    val date: Date,
    @Json(name = "source_payment_id")
    val sourcePaymentId: String?
) : BaseResponse<ViewAction>() {

    /**
     * Fields are copied across unchanged, and the base-response message and status are left
     * behind.
     */
    override fun toEntity(): ViewAction {
        return ViewAction(
            id = id,
            merchantName = merchantName,
            cashback = cashback.toEntity(),
            date = date,
            sourcePaymentId = sourcePaymentId
        )
    }
}
