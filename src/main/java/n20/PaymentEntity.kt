/*
 * One payment as the transaction screens use it, with nested enums for direction, type, status,
 * fee purpose, spending category and payment scheme. Backend text becomes these constants through
 * PaymentMappers or PaymentScheme.fromValue, matched ignoring case, with UNKNOWN when nothing
 * matches. Amounts are BigDecimal and both dates are required.
 */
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

    /**
     * Constant names double as the backend's type text. Renaming one makes PaymentMappers map that
     * text to UNKNOWN.
     */
    enum class PaymentType {
        ADMIN_EURGBP, ADMIN_GBPEUR, CARD_DEPOSIT, CARD_DEPOSIT_FX, CARD_DEPOSIT_INTERNATIONAL,
        CARD_EU_PAYMENT, CARD_INTERNATIONAL_PAYMENT, CARD_LOCAL_PAYMENT, CARD_WITHDRAWAL,
        CARD_WITHDRAWAL_EU, CARD_WITHDRAWAL_INTERNATIONAL, CASHBACK, DIRECT_DEBIT, FEE_CARD_ISSUE,
        FEE_SUBSCRIPTION, INTERNATIONAL, INTERNATIONAL_SWIFT, LOCAL, LOCAL_FAST, MONTHLY_FEE,
        ONLINE, ONLINE_FX, ONLINE_INTERNATIONAL, PAYPOINT_DEPOSIT, POSTOFFICE, QUARITEC,
        QUARITEC_EURGBP, QUARITEC_GBPEUR, REFERRAL, SAVINGS, SAVINGS_ROUNDUP, SOFORT, UNKNOWN
    }

    /**
     * Any status other than these three becomes UNKNOWN in PaymentMappers.
     */
    enum class PaymentStatus { PENDING, FAILED, FAILED_HIDDEN, UNKNOWN }

    enum class FeePurpose { UNKNOWN }

    /** Spending categories: [key] is the backend's name, [label] its lower-case form, [description] the text shown. */
    enum class SpendingCategory(val description: String) {
        /**
         * The description is free text for display and is not used for lookup. For example,
         * FAMILY_AND_FRIENDS shows "Family and friends".
         */
        ATM("ATM"),
        BILLS("Bills"),
        EATING_OUT("Eating out"),
        EDUCATION("Education"),
        ENTERTAINMENT("Entertainment"),
        EXPENSES("Expenses"),
        FAMILY_AND_FRIENDS("Family and friends"),
        GENERAL("General"),
        GROCERIES("Groceries"),
        HEALTH("Health"),
        HOLIDAY("Holiday"),
        INCOME("Income"),
        PETS("Pets"),
        SAVINGS("Savings"),
        SHOPPING("Shopping"),
        SUBSCRIPTIONS("Subscriptions"),
        TRANSFERS("Transfers"),
        TRANSPORT("Transport"),
        UNKNOWN("Unknown");

        /**
         * For EATING_OUT this gives "EATING_OUT".
         */
        val key: String get() = name

        /**
         * The underscore is kept, so EATING_OUT gives "eating_out".
         */
        val label: String get() = name.lowercase()

        companion object {
            // Returns every category, UNKNOWN included, in declaration order.
            fun all() = entries
        }
    }

    enum class PaymentScheme(val value: String) {
        UNKNOWN("unknown");

        companion object {
            /**
             * Checks both the stored value and the constant name, ignoring case, so "unknown" and
             * "UNKNOWN" both match. Any other text also falls back to UNKNOWN.
             */
            fun fromValue(value: String): PaymentScheme =
                entries.firstOrNull { it.value.equals(value, true) || it.name.equals(value, true) } ?: UNKNOWN

            /**
             * Same lookup as fromValue.
             */
            fun from(value: String): PaymentScheme = fromValue(value)
        }
    }
}
