package t41

import io.xyb.R

/** Strings of the design-system views. */
object StringRes {
    val trx_tag_recurring_for_gbp_account get() = R.string.trx_tag_recurring_for_gbp_account
    val trx_tag_recurring get() = R.string.trx_tag_recurring
    val trx_tag_cash_deposit get() = R.string.trx_tag_cash_deposit
    val trx_tag_card_payment get() = R.string.trx_tag_card_payment
    val trx_tag_direct_debit get() = R.string.trx_tag_direct_debit
    val trx_tag_fee get() = R.string.trx_tag_fee
    val trx_tag_iwoca_loan get() = R.string.trx_tag_iwoca_loan
    val trx_tag_iwoca_transfer_in get() = R.string.trx_tag_iwoca_transfer_in
    val trx_tag_online get() = R.string.trx_tag_online
    val trx_tag_savings get() = R.string.trx_tag_savings
    val trx_tag_iwoca_transfer_out get() = R.string.trx_tag_iwoca_transfer_out
    val dsl_saving_transaction_round_up_del_state get() = R.string.dsl_saving_transaction_round_up_del_state
    val generic_sofort get() = R.string.generic_sofort
    val trx_tag_virtual_card get() = R.string.trx_tag_virtual_card
    val trx_tag_withdrawal get() = R.string.trx_tag_withdrawal
    val trx_tag_your_loan get() = R.string.trx_tag_your_loan
}
