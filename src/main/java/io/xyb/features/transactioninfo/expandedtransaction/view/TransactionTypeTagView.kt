/*
 * A LinearLayout tag that shows an icon and a label for a kind of transaction. TagType pairs each
 * kind with a string resource and a drawable resource. TransactionCategoryIndicatorView also reads
 * these pairs in setCategoryFromTag. setType renders a tag. The icon always comes from the enum,
 * while the two recurring kinds take their text from the account flag instead of their stringRes.
 */
package io.xyb.features.transactioninfo.expandedtransaction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import p21.ColorResolver
import ny0.TransactionTypeTagBinding
import t41.DrawableIds
import t41.StringRes

class TransactionTypeTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views into this LinearLayout at construction.
     */
    private val binding = TransactionTypeTagBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the icon first for every type. For RECURRING and SAVINGS_RECURRING, the flag picks
     * between two recurring strings, so their stringRes is never shown by this view. Every other
     * type shows its own stringRes.
     */
    private fun updateLabel(type: TagType, hasGbpPrimaryAccountWithEnglish: Boolean) {
        binding.icon.setImageDrawable(ColorResolver.getDrawable(context, type.iconRes))

        when (type) {
            TagType.RECURRING, TagType.SAVINGS_RECURRING -> {
                binding.text.text = if (hasGbpPrimaryAccountWithEnglish) {
                    resources.getString(StringRes.trx_tag_recurring_for_gbp_account)
                } else {
                    resources.getString(StringRes.trx_tag_recurring)
                }
            }
            else -> binding.text.setText(type.stringRes)
        }
    }

    /**
     * Each call fully replaces both icon and text, so the same view can be reused for a different
     * type.
     */
    fun setType(type: TagType, hasGbpPrimaryAccountWithEnglish: Boolean) {
        updateLabel(type, hasGbpPrimaryAccountWithEnglish)
    }

    /**
     * Each entry carries a string resource and a drawable resource. Several entries share an
     * identical pair, for example TRANSFER_IN and SAVINGS_TRANSFER, so they look the same in
     * TransactionCategoryIndicatorView and differ only as enum identities.
     */
    enum class TagType(val stringRes: Int, val iconRes: Int) {

        CASH_DEPOSIT(StringRes.trx_tag_cash_deposit, DrawableIds.ic_cash_in_green_32_dp),
        CARD_PAYMENT(StringRes.trx_tag_card_payment, DrawableIds.ic_card_blue_17_dp),
        DIRECT_DEBIT(StringRes.trx_tag_direct_debit, DrawableIds.ic_direct_debit_blue_32_dp),
        FEE(StringRes.trx_tag_fee, DrawableIds.ic_fee_blue_17_dp),
        IWOCA_LOAN(StringRes.trx_tag_iwoca_loan, DrawableIds.ic_credit_25_dp),
        IWOCA_TRANSFER_IN(StringRes.trx_tag_iwoca_transfer_in, DrawableIds.ic_transfer_in_17_dp),
        ONLINE(StringRes.trx_tag_online, DrawableIds.ic_globe_32_dp),
        RECURRING(StringRes.trx_tag_recurring, DrawableIds.ic_recurring_payment_dark_17_dp),
        SAVINGS(StringRes.trx_tag_savings, DrawableIds.ic_pot_dark_17_dp),
        /**
         * Same resources as SAVINGS. It differs only in updateLabel, where it gets the recurring
         * text.
         */
        SAVINGS_RECURRING(StringRes.trx_tag_savings, DrawableIds.ic_pot_dark_17_dp),
        SAVINGS_ROUNDUP(StringRes.dsl_saving_transaction_round_up_del_state, DrawableIds.ic_roundup_transaction_16dp),
        SAVINGS_TRANSFER(StringRes.trx_tag_iwoca_transfer_in, DrawableIds.ic_transfer_in_17_dp),
        SAVINGS_WITHDRAWAL(StringRes.trx_tag_iwoca_transfer_out, DrawableIds.ic_transfer_out_17_dp),
        SOFORT(StringRes.generic_sofort, DrawableIds.ic_topup_blue_25_dp),
        TOP_UP(StringRes.generic_sofort, DrawableIds.ic_topup_blue_25_dp),
        TRANSFER_IN(StringRes.trx_tag_iwoca_transfer_in, DrawableIds.ic_transfer_in_17_dp),
        TRANSFER_OUT(StringRes.trx_tag_iwoca_transfer_out, DrawableIds.ic_transfer_out_17_dp),
        VIRTUAL_CARD(StringRes.trx_tag_virtual_card, DrawableIds.ic_card_blue_17_dp),
        WITHDRAWAL(StringRes.trx_tag_withdrawal, DrawableIds.ic_cash_out_17_dp),
        YOUR_LOAN(StringRes.trx_tag_your_loan, DrawableIds.ic_credit_pounds_blue_25_dp);
    }

}
