/*
 * A payment to a contact's account, as sent, and the outcome the backend gives.
 */
package y60

import conversion.ConversionType
import java.math.BigDecimal

typealias PaymentResult = paymentdomain.PaymentResult

/** [requestId] is the contact's money request this payment settles, if any. */
data class PaymentEntity(
    val accountNumber: String,
    val contactAccountId: Long,
    val amount: BigDecimal,
    val currencyFrom: String,
    val currencyTo: String,
    val conversionType: ConversionType,
    val reference: String?,
    val requestId: String?
)
