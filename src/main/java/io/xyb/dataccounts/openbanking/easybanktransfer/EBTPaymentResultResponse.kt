/*
 * Wraps the payment status string of a JSON response, and toEntity turns it into a PaymentResult
 * by matching it to a PaymentResult.Status constant name.
 */
package io.xyb.dataccounts.openbanking.easybanktransfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import payments.PaymentResult

@JsonClass(generateAdapter = true)
data class EBTPaymentResultResponse(
    @Json(name = "payment_status") val paymentStatus: String
) : BaseResponse<PaymentResult>() {

    /**
     * Text that differs from a constant name only in letter case resolves to that constant, and if
     * several match, find takes the first in declaration order.
     */
    override fun toEntity(): PaymentResult {
        // Case-insensitive match against the enum names, falling back to UNKNOWN
        val status = PaymentResult.Status.values().find { it.name.equals(paymentStatus, true) }
            ?: PaymentResult.Status.UNKNOWN
        return PaymentResult(status)
    }

}
