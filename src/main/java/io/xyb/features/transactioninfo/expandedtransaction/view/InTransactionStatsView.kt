/*
 * A FrameLayout that shows one transaction's monthly statistics: total, average, count and an
 * other-party line, with titles chosen by recurrence, payment type, direction and count. Callers
 * push values through the public setters. Each setter stores a private field and redraws only the
 * labels that depend on it, so call order matters. setTransactionCount and setPaymentDirection
 * redraw nothing and must run before setMonth or setPaymentType to affect the titles.
 * setCurrencyFormatter must run before the amount setters, because formatAmount reads the
 * formatter at call time. Most setters ignore a null argument and keep the previous value.
 */
package io.xyb.features.transactioninfo.expandedtransaction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import c51.PaymentTypeRules
import java.math.BigDecimal
import n20.PaymentEntity
import ny0.InTransactionStatsBinding
import p21.ColorResolver
import p21.hide
import t41.DrawableIds
import t41.StringRes
import u01.CurrencyFormatter

class InTransactionStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this
     * FrameLayout at construction, before any setter runs.
     */
    private val binding = InTransactionStatsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only used inside updateOtherPartyLabel, to pick between the two recurring other-party
     * strings; set together with isRecurring in setRecurringPayment.
     */
    private var useEnglish: Boolean = false
    /**
     * When true, updateTitles and updateOtherPartyLabel skip all payment-type logic and use the
     * recurring strings.
     */
    private var isRecurring: Boolean = false
    private var currencyFormatter: CurrencyFormatter? = null
    /**
     * Read only by the card/online and fallback title branches, to choose between the plain and
     * the weighted average title.
     */
    private var transactionCount: Int = 0
    /**
     * Stays empty until setMonth, so titles drawn earlier by setPaymentType get an empty string in
     * the month slot.
     */
    private var month: String = ""
    /**
     * UNKNOWN is not listed in either when, so until setPaymentType runs, titles and the
     * other-party label come from the else branches.
     */
    private var paymentType: PaymentEntity.PaymentType = PaymentEntity.PaymentType.UNKNOWN
    private var otherPartyName: String = ""
    /**
     * Any value other than OUT, including this UNKNOWN default, selects the incoming-transfer
     * titles.
     */
    private var paymentDirection: PaymentEntity.Direction = PaymentEntity.Direction.UNKNOWN


    /**
     * Total and average share this template: the formatter renders the amount in the given
     * currency, and the result fills the stats_avg_text format string. With no formatter set, the
     * safe call passes null as the format argument.
     */
    private fun formatAmount(totalAmount: BigDecimal?, selectedAccountCurrency: String): String {
        return String.format(context.getString(StringRes.stats_avg_text), currencyFormatter?.format(totalAmount, selectedAccountCurrency))
    }

    private fun setAverageText(amount: BigDecimal?, selectedAccountCurrency: String) {
        binding.amount.text = formatAmount(amount, selectedAccountCurrency)
    }

    /**
     * Recurring wins over type: every recurring payment gets the same three titles, whatever
     * paymentType holds.
     */
    private fun updateTitles() {
        if (isRecurring) {
            binding.totalTitle.text = resources.getString(StringRes.stats_total_title_out, month)
            binding.averageTitle.text = resources.getString(StringRes.recurrent_payment_stats_avg_title_out, month)
            binding.transactionCountTitle.text = resources.getString(StringRes.payments_stats_title)
        } else {
            updateLabelsForType()
        }
    }

    /**
     * Each branch sets the total, average and count titles, and month fills the first two. Several
     * branches yield the same text. The three deposit branches are identical, and the card/online
     * branch matches the else branch.
     */
    private fun updateLabelsForType() {
        when (paymentType) {
            PaymentEntity.PaymentType.CARD_WITHDRAWAL, PaymentEntity.PaymentType.CARD_WITHDRAWAL_INTERNATIONAL,
            PaymentEntity.PaymentType.CARD_WITHDRAWAL_EU -> {
                binding.totalTitle.text = resources.getString(StringRes.atm_stats_total_title_out, month)
                binding.averageTitle.text = resources.getString(StringRes.atm_stats_avg_title_out, month)
                binding.transactionCountTitle.text = resources.getString(StringRes.atm_stats_count_title_out)
            }
            PaymentEntity.PaymentType.PAYPOINT_DEPOSIT, PaymentEntity.PaymentType.POSTOFFICE, PaymentEntity.PaymentType.CARD_DEPOSIT -> {
                binding.totalTitle.text = resources.getString(StringRes.money_in_stats_total_title_in, month)
                binding.averageTitle.text = resources.getString(StringRes.money_in_stats_avg_title_in, month)
                binding.transactionCountTitle.text = resources.getString(StringRes.money_in_stats_count_title_in)
            }
            PaymentEntity.PaymentType.CARD_DEPOSIT_INTERNATIONAL -> {
                binding.totalTitle.text = resources.getString(StringRes.money_in_stats_total_title_in, month)
                binding.averageTitle.text = resources.getString(StringRes.money_in_stats_avg_title_in, month)
                binding.transactionCountTitle.text = resources.getString(StringRes.money_in_stats_count_title_in)
            }
            PaymentEntity.PaymentType.CARD_DEPOSIT_FX -> {
                binding.totalTitle.text = resources.getString(StringRes.money_in_stats_total_title_in, month)
                binding.averageTitle.text = resources.getString(StringRes.money_in_stats_avg_title_in, month)
                binding.transactionCountTitle.text = resources.getString(StringRes.money_in_stats_count_title_in)
            }
            PaymentEntity.PaymentType.CARD_EU_PAYMENT, PaymentEntity.PaymentType.CARD_LOCAL_PAYMENT,
            PaymentEntity.PaymentType.CARD_INTERNATIONAL_PAYMENT, PaymentEntity.PaymentType.ONLINE,
            PaymentEntity.PaymentType.ONLINE_FX, PaymentEntity.PaymentType.ONLINE_INTERNATIONAL -> {
                binding.totalTitle.text = resources.getString(StringRes.total_spend_stats_total_title_out, month)
                // Example: a count of 1 gives the plain average title, while 0 or 3 gives the
                // weighted-average title.
                binding.averageTitle.text = if (transactionCount == 1) {
                    resources.getString(StringRes.total_spend_stats_avg_title_out, month)
                } else {
                    resources.getString(StringRes.total_spend_stats_wtd_avg_stats_title_out, month)
                }
                binding.transactionCountTitle.text = resources.getString(StringRes.total_spend_stats_count_title_out)
            }
            PaymentEntity.PaymentType.INTERNATIONAL, PaymentEntity.PaymentType.INTERNATIONAL_SWIFT,
            PaymentEntity.PaymentType.LOCAL, PaymentEntity.PaymentType.LOCAL_FAST, PaymentEntity.PaymentType.DIRECT_DEBIT,
            PaymentEntity.PaymentType.QUARITEC, PaymentEntity.PaymentType.REFERRAL, PaymentEntity.PaymentType.CASHBACK,
            PaymentEntity.PaymentType.QUARITEC_GBPEUR, PaymentEntity.PaymentType.QUARITEC_EURGBP, PaymentEntity.PaymentType.ADMIN_GBPEUR,
            PaymentEntity.PaymentType.ADMIN_EURGBP, PaymentEntity.PaymentType.FEE_CARD_ISSUE -> {
                // Only OUT gives outgoing titles. IN and UNKNOWN both take the incoming titles
                // below.
                if (paymentDirection == PaymentEntity.Direction.OUT) {
                    binding.totalTitle.text = resources.getString(StringRes.out_transfers_stats_total_title_out, month)
                    binding.averageTitle.text = resources.getString(StringRes.out_transfers_stats_wtd_avg_title_out, month)
                    binding.transactionCountTitle.text = resources.getString(StringRes.payments_stats_title)
                } else {
                    binding.totalTitle.text = resources.getString(StringRes.in_transfers_stats_total_title_in, month)
                    binding.averageTitle.text = resources.getString(StringRes.in_transfers_stats_wtd_avg_title_in, month)
                    binding.transactionCountTitle.text = resources.getString(StringRes.in_transfers_stats_count_title_in)
                }
            }
            // This branch leaves totalTitle untouched, so it keeps whatever text it already had,
            // and its strings take no month argument.
            PaymentEntity.PaymentType.MONTHLY_FEE, PaymentEntity.PaymentType.FEE_SUBSCRIPTION -> {
                binding.averageTitle.text = resources.getString(StringRes.monthly_fees_stats_avg_title)
                binding.transactionCountTitle.text = resources.getString(StringRes.fee_stats_count_title_out)
            }
            else -> {
                // Covers UNKNOWN and every type not listed above, with the same spend titles as
                // the card/online branch.
                binding.totalTitle.text = resources.getString(StringRes.total_spend_stats_total_title_out, month)
                binding.averageTitle.text = if (transactionCount == 1) {
                    resources.getString(StringRes.total_spend_stats_avg_title_out, month)
                } else {
                    resources.getString(StringRes.total_spend_stats_wtd_avg_stats_title_out, month)
                }
                binding.transactionCountTitle.text = resources.getString(StringRes.total_spend_stats_count_title_out)
            }
        }
    }

    /**
     * The recurring string takes precedence. Otherwise the label follows paymentType, and only the
     * card/online and else branches insert otherPartyName, so ATM, deposit and post-office types
     * ignore the name.
     */
    private fun updateOtherPartyLabel() {
        val label = when {
            isRecurring -> {
                if (useEnglish) {
                    resources.getString(StringRes.trx_stats_other_party_your_nine_option_recurring)
                } else {
                    resources.getString(StringRes.trx_stats_other_party_recurring)
                }
            }
            else -> when (paymentType) {
                PaymentEntity.PaymentType.CARD_WITHDRAWAL, PaymentEntity.PaymentType.CARD_WITHDRAWAL_INTERNATIONAL,
                PaymentEntity.PaymentType.CARD_WITHDRAWAL_EU -> resources.getString(StringRes.trx_stats_other_party_atm)
                PaymentEntity.PaymentType.PAYPOINT_DEPOSIT -> resources.getString(StringRes.trx_stats_other_party_paypoint)
                PaymentEntity.PaymentType.POSTOFFICE -> resources.getString(StringRes.trx_stats_other_party_poff)
                PaymentEntity.PaymentType.SOFORT, PaymentEntity.PaymentType.CARD_DEPOSIT, PaymentEntity.PaymentType.CARD_DEPOSIT_INTERNATIONAL,
                PaymentEntity.PaymentType.CARD_DEPOSIT_FX -> resources.getString(StringRes.trx_stats_other_party_cash_deposit)
                PaymentEntity.PaymentType.CARD_EU_PAYMENT, PaymentEntity.PaymentType.CARD_LOCAL_PAYMENT,
                PaymentEntity.PaymentType.CARD_INTERNATIONAL_PAYMENT, PaymentEntity.PaymentType.ONLINE,
                PaymentEntity.PaymentType.ONLINE_FX, PaymentEntity.PaymentType.ONLINE_INTERNATIONAL -> {
                    resources.getString(StringRes.trx_stats_other_party, otherPartyName)
                }
                else -> resources.getString(StringRes.trx_stats_other_party, otherPartyName)
            }
        }
        // Replaced on every call, so the last of setRecurringPayment, setOtherPartyName or
        // setPaymentType decides the text.
        binding.otherParty.text = label
    }

    private fun setTotalText(amount: BigDecimal?, selectedAccountCurrency: String) {
        binding.totalAmount.text = formatAmount(amount, selectedAccountCurrency)
    }

    /**
     * Checks both PaymentTypeRules predicates. If neither matches, nothing is set and the icon
     * keeps its current drawable, including a top-up icon from an earlier call.
     */
    private fun updateIcon() {
        // Only top-up payment types replace the default transfer icon
        when {
            PaymentTypeRules.isTopUp(paymentType) || PaymentTypeRules.isTopUpRelated(paymentType) -> {
                binding.transferIcon.setImageDrawable(ColorResolver.getDrawable(context, DrawableIds.topup_2_40dp))
            }
        }
    }

    /**
     * Uses the p21 hide extension on the whole average row; no method in this class shows it
     * again.
     */
    fun hideAverageItem() {
        binding.averageItem.hide()
    }

    fun setAverageAmount(averageAmount: BigDecimal?, selectedAccountCurrency: String) {
        setAverageText(averageAmount, selectedAccountCurrency)
    }

    /**
     * A null isRecurringPayment drops the whole call, hasGbpPrimaryAccountWithEnglish included.
     * Only the other-party label is redrawn; titles pick up the new flag on the next setMonth or
     * setPaymentType.
     */
    fun setRecurringPayment(isRecurringPayment: Boolean?, hasGbpPrimaryAccountWithEnglish: Boolean) {
        isRecurringPayment?.let {
            isRecurring = it
            useEnglish = hasGbpPrimaryAccountWithEnglish
            updateOtherPartyLabel()
        }
    }

    fun setTotalAmount(totalAmount: BigDecimal?, selectedAccountCurrency: String) {
        setTotalText(totalAmount, selectedAccountCurrency)
    }

    fun setCurrencyFormatter(currencyFormatter: CurrencyFormatter) {
        this.currencyFormatter = currencyFormatter
    }

    /**
     * Redraws titles only. A null month is ignored, so the previous month stays in place.
     */
    fun setMonth(month: String?) {
        month?.let {
            this.month = it
            updateTitles()
        }
    }

    fun setOtherPartyName(otherPartyName: String?) {
        otherPartyName?.let {
            this.otherPartyName = it
            updateOtherPartyLabel()
        }
    }

    /**
     * Shows the raw integer, for example 3 as "3". The stored count affects titles only on the
     * next updateTitles call.
     */
    fun setTransactionCount(transactionCount: Int) {
        binding.transactionCount.text = transactionCount.toString()
        this.transactionCount = transactionCount
    }

    /**
     * Stores the direction without redrawing, so it must be set before the setMonth or
     * setPaymentType call that should use it.
     */
    fun setPaymentDirection(paymentDirection: PaymentEntity.Direction?) {
        paymentDirection?.let {
            this.paymentDirection = it
        }
    }

    /**
     * The only setter that refreshes all three: the other-party label, the titles and the icon.
     */
    fun setPaymentType(paymentType: PaymentEntity.PaymentType?) {
        paymentType?.let {
            this.paymentType = it
            updateOtherPartyLabel()
            updateTitles()
            updateIcon()
        }
    }
}
