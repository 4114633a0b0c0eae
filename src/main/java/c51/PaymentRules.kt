/*
 * Turns a payment's type, status, direction and spending category into list-display decisions:
 * pending and failed checks, and drawable ids. Recognising a top-up is left to PaymentTypeRules,
 * which isPendingTopUp and the fallback of paymentIconRes both use. The functions keep no state
 * and can be called in any order.
 */
package c51

import n20.PaymentEntity.Direction
import n20.PaymentEntity.FeePurpose
import n20.PaymentEntity.PaymentStatus
import n20.PaymentEntity.PaymentType
import n20.PaymentEntity.SpendingCategory
import t41.DrawableIds

/** How a payment shows in a transaction list: its state and its local icons. */
object PaymentRules {
    /**
     * Shared by usesMerchantIcon and paymentIconRes, so the two always agree on which types are
     * card payments.
     */
    private val cardPayments = setOf(
        PaymentType.CARD_EU_PAYMENT, PaymentType.CARD_INTERNATIONAL_PAYMENT, PaymentType.CARD_LOCAL_PAYMENT,
    )

    fun isPending(status: PaymentStatus): Boolean = status == PaymentStatus.PENDING

    fun isFailed(status: PaymentStatus): Boolean = status == PaymentStatus.FAILED

    /**
     * Both conditions must hold. A pending CARD_DEPOSIT gives true, while a pending
     * PAYPOINT_DEPOSIT gives false, because that type is only top-up related.
     */
    fun isPendingTopUp(type: PaymentType?, status: PaymentStatus): Boolean =
        PaymentTypeRules.isTopUp(type) && isPending(status)

    /** Card payments show the merchant's icon; other types show their own. */
    fun usesMerchantIcon(type: PaymentType?): Boolean = type in cardPayments

    /**
     * The explicit type branches are checked before the fallback. A null type matches none of
     * them, since null is not in cardPayments.
     */
    @Suppress("UNUSED_PARAMETER")
    fun paymentIconRes(type: PaymentType?, direction: Direction, feePurpose: FeePurpose?): Int = when (type) {
        in cardPayments -> DrawableIds.ic_card_blue_17_dp
        PaymentType.CARD_WITHDRAWAL, PaymentType.CARD_WITHDRAWAL_EU, PaymentType.CARD_WITHDRAWAL_INTERNATIONAL ->
            DrawableIds.ic_cash_out_17_dp
        PaymentType.PAYPOINT_DEPOSIT, PaymentType.POSTOFFICE -> DrawableIds.ic_cash_in_green_32_dp
        PaymentType.DIRECT_DEBIT -> DrawableIds.ic_direct_debit_blue_32_dp
        PaymentType.FEE_CARD_ISSUE, PaymentType.FEE_SUBSCRIPTION, PaymentType.MONTHLY_FEE -> DrawableIds.ic_fee_blue_17_dp
        PaymentType.ONLINE, PaymentType.ONLINE_FX, PaymentType.ONLINE_INTERNATIONAL -> DrawableIds.ic_globe_32_dp
        PaymentType.SAVINGS -> DrawableIds.ic_pot_dark_17_dp
        PaymentType.SAVINGS_ROUNDUP -> DrawableIds.ic_roundup_transaction_16dp
        else -> when {
            PaymentTypeRules.isTopUp(type) -> DrawableIds.ic_topup_blue_25_dp
            direction == Direction.IN -> DrawableIds.ic_transfer_in_17_dp
            else -> DrawableIds.ic_transfer_out_17_dp
        }
    }

    /**
     * A null or unlisted category falls through to the general icon.
     */
    fun categoryIconRes(category: SpendingCategory?): Int = when (category) {
        SpendingCategory.ATM -> DrawableIds.ic_atm_16dp
        SpendingCategory.BILLS -> DrawableIds.ic_document_blue_17_dp
        SpendingCategory.EATING_OUT -> DrawableIds.ic_eating_blue_17_dp
        SpendingCategory.EDUCATION -> DrawableIds.ic_education_blue_17_dp
        SpendingCategory.ENTERTAINMENT -> DrawableIds.ic_entertainment_blue_17_dp
        SpendingCategory.EXPENSES -> DrawableIds.ic_expenses_blue_17_dp
        SpendingCategory.FAMILY_AND_FRIENDS -> DrawableIds.ic_family_friends_blue_17_dp
        SpendingCategory.GROCERIES -> DrawableIds.ic_groceries_blue_17_dp
        SpendingCategory.HEALTH -> DrawableIds.ic_health_blue_17_dp
        SpendingCategory.HOLIDAY -> DrawableIds.ic_holiday_blue_17_dp
        SpendingCategory.INCOME -> DrawableIds.ic_income_blue_17_dp
        SpendingCategory.PETS -> DrawableIds.ic_pets_blue_17_dp
        SpendingCategory.SAVINGS -> DrawableIds.ic_pot_blue_17_dp
        SpendingCategory.SHOPPING -> DrawableIds.ic_shopping_blue_17_dp
        SpendingCategory.SUBSCRIPTIONS -> DrawableIds.ic_subscriptions_blue_17_dp
        SpendingCategory.TRANSFERS -> DrawableIds.ic_pay_24dp
        SpendingCategory.TRANSPORT -> DrawableIds.ic_transport_blue_17_dp
        else -> DrawableIds.ic_general_blue_17_dp
    }
}
