/*
 * Holds a payment calculation result decoded from JSON and converts it to a
 * PaymentCalculationEntity. The @Json names map snake_case keys onto camelCase properties, and
 * @JsonClass(generateAdapter = true) makes Moshi use CalculatePaymentResponseJsonAdapter rather
 * than reflection. Every property is nullable, so a response missing any key still decodes.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import java.math.BigDecimal
import java.util.Date
import pricing.PricingPlan
import payment.PaymentCalculationEntity
import payment.TransactionType

@JsonClass(generateAdapter = true)
data class CalculatePaymentResponse(
    @Json(name = "currency_from") val currencyFrom: String?,
    @Json(name = "currency_to") val currencyTo: String?,
    @Json(name = "amount_from") val amountFrom: BigDecimal?,
    @Json(name = "amount_to") val amountTo: BigDecimal?,
    val rate: BigDecimal?,
    @Json(name = "reversed_conversion_rate") val reversedConversionRate: BigDecimal?,
    @Json(name = "minimum_amount_from") val minimumAmountFrom: BigDecimal?,
    @Json(name = "transaction_type") val transactionType: TransactionType?,
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "pricing_package") val pricingPlan: PricingPlan?,
    @Json(name = "available_balance") val availableBalance: BigDecimal?,
    @Json(name = "estimated_time_arrival") val estimatedTimeOfArrival: Date?,
    @Json(name = "estimated_time_of_arrival_in_days") val estimatedTimeOfArrivalDays: Int?,
    val fees: Fee?,
    @Json(name = "payment_session_id") val paymentSessionId: String?
) : BaseResponse<PaymentCalculationEntity>() {

    /**
     * Copies each value across unchanged. The nested fees object goes through its own toEntity,
     * and a null fees stays null rather than failing. pricingPlan is not among the arguments, so
     * it never reaches the entity.
     */
    override fun toEntity() = PaymentCalculationEntity(
        currencyFrom = currencyFrom,
        currencyTo = currencyTo,
        amountFrom = amountFrom,
        amountTo = amountTo,
        rate = rate,
        reversedConversionRate = reversedConversionRate,
        minimumAmountFrom = minimumAmountFrom,
        transactionType = transactionType,
        accountNumber = accountNumber,
        availableBalance = availableBalance,
        estimatedTimeOfArrival = estimatedTimeOfArrival,
        estimatedTimeOfArrivalDays = estimatedTimeOfArrivalDays,
        fees = fees?.toEntity(),
        paymentSessionId = paymentSessionId
    )
}
