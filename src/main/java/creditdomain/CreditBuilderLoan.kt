/*
 * Domain side of the credit builder loan's payments, repayments and savings amount options.
 */
package creditdomain

import domain.FeeEntity
import money.MonetaryAmountEntity
import java.util.Date

data class PaymentEntity(
    val repaymentNumber: String?,
    val fee: FeeEntity?,
    val repayment: RepaymentEntity?
)

data class RepaymentEntity(
    val dueAt: Date?,
    val paidAt: Date?,
    val amount: MonetaryAmountEntity?,
    val status: RepaymentStatus?
)

enum class RepaymentStatus { SCHEDULED, PAID, MISSED, FAILED }

data class SavingsAmountOptionEntity(val amount: MonetaryAmountEntity?, val apr: Double?)
