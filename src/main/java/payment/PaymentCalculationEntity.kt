/*
 * Domain side of a payment calculation: amounts, rates, arrival estimate and fees.
 */
package payment

import fee.FeesEntity
import java.math.BigDecimal
import java.util.Date

/**
 * Every field is nullable, so a calculation can arrive partly filled. The rate and
 * reversedConversionRate are both stored and neither is computed here. The arrival estimate is
 * kept both as a date and as a day count.
 */
data class PaymentCalculationEntity(
    val currencyFrom: String?,
    val currencyTo: String?,
    val amountFrom: BigDecimal?,
    val amountTo: BigDecimal?,
    val rate: BigDecimal?,
    val reversedConversionRate: BigDecimal?,
    val minimumAmountFrom: BigDecimal?,
    val transactionType: TransactionType?,
    val accountNumber: String?,
    val availableBalance: BigDecimal?,
    val estimatedTimeOfArrival: Date?,
    val estimatedTimeOfArrivalDays: Int?,
    val fees: FeesEntity?,
    val paymentSessionId: String?
)

/**
 * The kind of transfer the calculation covers, from a local payment to a currency conversion.
 */
enum class TransactionType { LOCAL, INTERNATIONAL, INTERNAL, CONVERSION }
