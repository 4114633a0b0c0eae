/*
 * Response to the deposit-creation endpoints, in which all four fields may be null. chargeStatus
 * arrives as a raw string, and ChargeStatus lists the names that string can be compared against.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class CreateDepositResponse(
    @Json(name = "charge_status") val chargeStatus: String?,
    @Json(name = "transaction_amount") val transactionAmount: String?,
    @Json(name = "redirect_url") val redirectUrl: String?,
    @Json(name = "charge_id") val chargeId: String?
) : BaseResponse.Simple() {

    enum class ChargeStatus {
        SUCCEEDED,
        REDIRECT, FAILED, CARD_INSUFFICIENT_FUNDS, ADDRESS_FAIL, NO_3DS, CANCELLED, EXPIRED_CARD, PENDING
    }
}
