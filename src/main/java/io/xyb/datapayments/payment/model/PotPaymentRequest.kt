/*
 * Request body that moves an amount in a given direction; both fields are required in JSON.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal

import paymenttypes.PaymentDirection

@JsonClass(generateAdapter = true)
data class PotPaymentRequest(
    val amount: BigDecimal,
    val direction: PaymentDirection
) : Request()
