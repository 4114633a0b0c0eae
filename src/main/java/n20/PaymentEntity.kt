package n20

import entities.ViewAction
import java.math.BigDecimal
import java.util.Date

data class PaymentEntity(
    val paymentId: Long,
    val type: PaymentType,
    val direction: Direction,
    val amount: BigDecimal,
    val date: Date,
    val modifiedDate: Date,
    val status: PaymentStatus,
    val otherPartyName: String?,
    val reference: String?,
    val currencyTo: String?,
    val currencyFrom: String?,
    val contactAccountId: Long?,
    val otherPartyAmount: BigDecimal,
    val withdrawalMonthlyCount: Int,
    val spendingCategory: SpendingCategory?,
    val categoryUuid: String?,
    val merchant: ViewAction?,
    val parentTransactionId: Long?,
    val paymentScheme: PaymentScheme?,
    val feePurpose: FeePurpose?
) {
    /** Alias of [type] read by the transaction search. */
    val paymentType: PaymentType get() = type

    enum class Direction { IN, OUT, UNKNOWN }

    enum class PaymentType { SAVINGS_ROUNDUP, UNKNOWN }

    enum class PaymentStatus { FAILED_HIDDEN, UNKNOWN }

    enum class FeePurpose { UNKNOWN }

    enum class SpendingCategory(val label: String, val description: String) {
        FAMILY_AND_FRIENDS("family_and_friends", "Family and friends"),
        UNKNOWN("unknown", "Unknown");

        companion object {
            fun all() = entries
        }
    }

    enum class PaymentScheme(val value: String) {
        UNKNOWN("unknown");

        companion object {
            fun fromValue(value: String): PaymentScheme =
                entries.firstOrNull { it.value.equals(value, true) || it.name.equals(value, true) } ?: UNKNOWN

            fun from(value: String): PaymentScheme = fromValue(value)
        }
    }
}
