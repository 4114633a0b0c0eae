/*
 * The full detail of one payment in a single immutable record: direction, dates, amounts and fees,
 * currencies and rate, the other party's bank details, status with failure code and reason,
 * recurring and category data, and further Inquiry records nested in relatedTransactions.
 */
package j20

import entities.ContactEntity
import entities.ViewAction
import entity.ExpandedTransactionFeeEntity
import entity.ExpandedTransactionMadeByEntity
import entity.ExpandedTransactionStatsEntity
import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity
import payments.RecurringPaymentEntity

/**
 * No field has a default, so every one must be passed. Only direction, date, paymentId,
 * paymentType, status, spendingCategory and the two failure fields are never null. Equality
 * compares all fields, nested related records included.
 */
data class Inquiry(
    val direction: PaymentEntity.Direction,
    val reference: String?,
    val date: Date,
    val authorisationDate: Date?,
    val paymentId: Long,
    val paymentType: PaymentEntity.PaymentType,
    val contactAccountId: Long?,
    val recurringPaymentId: Long?,
    val amount: BigDecimal?,
    val amountWithoutFees: BigDecimal?,
    val feesAmount: BigDecimal?,
    val fees: List<ExpandedTransactionFeeEntity>?,
    val conversionRate: Double?,
    val status: PaymentEntity.PaymentStatus,
    val otherPartyName: String?,
    val otherPartyAccount: String?,
    val otherPartySortCode: String?,
    val otherPartyIban: String?,
    val otherPartyBic: String?,
    val otherPartyAmount: BigDecimal?,
    val otherPartyRoutingType1: String?,
    val otherPartyRoutingValue1: String?,
    val otherPartyRoutingType2: String?,
    val otherPartyRoutingValue2: String?,
    val receiverIdentificationType: String?,
    val receiverIdentificationValue: String?,
    val currencyFrom: String?,
    val currencyFromSymbol: String?,
    val currencyTo: String?,
    val currencyToSymbol: String?,
    val country: String?,
    val location: String?,
    val withdrawalMonthlyCount: Int?,
    val creditProvider: String?,
    val spendingCategory: PaymentEntity.SpendingCategory,
    val categoryUuid: String?,
    val acceptanceMethod: String?,
    val merchant: ViewAction?,
    val stats: ExpandedTransactionStatsEntity?,
    val relatedTransactions: List<Inquiry>?,
    val contactRequest: ContactEntity?,
    val allowanceSummaryStatus: Inquiry.AllowanceStatusType?,
    val transactionMadeBy: ExpandedTransactionMadeByEntity?,
    val recurringPaymentState: String?,
    val recurringPayment: RecurringPaymentEntity?,
    val failureReason: FailureCode,
    val failureReasonHumanReadable: FailureReason,
    val paymentScheme: PaymentEntity.PaymentScheme?,
    val feePurpose: PaymentEntity.FeePurpose?
) {
    // The allowance status values; all() returns each one in declaration order, and here that is
    // only UNKNOWN.
    enum class AllowanceStatusType {
        UNKNOWN;

        companion object {
            fun all() = entries
        }
    }
}
