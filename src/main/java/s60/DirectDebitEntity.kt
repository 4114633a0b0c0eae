/*
 * A direct debit: its payee, status, amounts and payment history.
 */
package s60

import java.math.BigDecimal
import java.util.Date

data class DirectDebitEntity(
    val directDebitId: String,
    val reference: String?,
    val payeeName: String?,
    val quaritecReference: String?,
    val accountNumber: String?,
    val directDebitStatus: DirectDebitStatus?,
    val amount: BigDecimal?,
    val currency: String?,
    val dueDate: Date?,
    val paidCount: Int,
    val firstPaymentDate: Date?,
    val lastPaymentAmount: BigDecimal?,
    val lastPaymentDate: Date?,
    val totalPaid: BigDecimal?
) {
    /**
     * An alias for directDebitId, so callers can read it as id.
     */
    val id: String get() = directDebitId

    /**
     * There are only two statuses, and directDebitStatus itself may be null.
     */
    enum class DirectDebitStatus { ACTIVE, CANCELLED }
}
