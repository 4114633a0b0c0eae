package t41

import io.xyb.R

/** Strings of the design-system views and the notifications. */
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
    val category_name_atm get() = R.string.category_name_atm
    val category_name_bills get() = R.string.category_name_bills
    val category_name_eating_out get() = R.string.category_name_eating_out
    val category_name_education get() = R.string.category_name_education
    val category_name_entertainment get() = R.string.category_name_entertainment
    val category_name_expenses get() = R.string.category_name_expenses
    val category_name_family_and_friends get() = R.string.category_name_family_and_friends
    val category_name_general get() = R.string.category_name_general
    val category_name_groceries get() = R.string.category_name_groceries
    val category_name_health get() = R.string.category_name_health
    val category_name_holiday get() = R.string.category_name_holiday
    val category_name_income get() = R.string.category_name_income
    val category_name_pets get() = R.string.category_name_pets
    val category_name_savings get() = R.string.category_name_savings
    val category_name_shopping get() = R.string.category_name_shopping
    val category_name_subscriptions get() = R.string.category_name_subscriptions
    val category_name_transfers get() = R.string.category_name_transfers
    val category_name_transport get() = R.string.category_name_transport
    val notification_unavailable_error get() = R.string.notification_unavailable_error
    val product_pricing_card_add_on_credit_builder_description get() = R.string.product_pricing_card_add_on_credit_builder_description
    val product_pricing_card_add_on_credit_builder_disclaimer_1 get() = R.string.product_pricing_card_add_on_credit_builder_disclaimer_1
    val product_pricing_card_add_on_credit_builder_disclaimer_2 get() = R.string.product_pricing_card_add_on_credit_builder_disclaimer_2
    val atm_stats_avg_title_out get() = R.string.atm_stats_avg_title_out
    val atm_stats_count_title_out get() = R.string.atm_stats_count_title_out
    val atm_stats_total_title_out get() = R.string.atm_stats_total_title_out
    val fee_stats_count_title_out get() = R.string.fee_stats_count_title_out
    val in_transfers_stats_count_title_in get() = R.string.in_transfers_stats_count_title_in
    val in_transfers_stats_total_title_in get() = R.string.in_transfers_stats_total_title_in
    val in_transfers_stats_wtd_avg_title_in get() = R.string.in_transfers_stats_wtd_avg_title_in
    val money_in_stats_avg_title_in get() = R.string.money_in_stats_avg_title_in
    val money_in_stats_count_title_in get() = R.string.money_in_stats_count_title_in
    val money_in_stats_total_title_in get() = R.string.money_in_stats_total_title_in
    val monthly_fees_stats_avg_title get() = R.string.monthly_fees_stats_avg_title
    val out_transfers_stats_total_title_out get() = R.string.out_transfers_stats_total_title_out
    val out_transfers_stats_wtd_avg_title_out get() = R.string.out_transfers_stats_wtd_avg_title_out
    val payments_stats_title get() = R.string.payments_stats_title
    val recurrent_payment_stats_avg_title_out get() = R.string.recurrent_payment_stats_avg_title_out
    val stats_avg_text get() = R.string.stats_avg_text
    val stats_total_title_out get() = R.string.stats_total_title_out
    val total_spend_stats_avg_title_out get() = R.string.total_spend_stats_avg_title_out
    val total_spend_stats_count_title_out get() = R.string.total_spend_stats_count_title_out
    val total_spend_stats_total_title_out get() = R.string.total_spend_stats_total_title_out
    val total_spend_stats_wtd_avg_stats_title_out get() = R.string.total_spend_stats_wtd_avg_stats_title_out
    val trx_stats_other_party get() = R.string.trx_stats_other_party
    val trx_stats_other_party_atm get() = R.string.trx_stats_other_party_atm
    val trx_stats_other_party_cash_deposit get() = R.string.trx_stats_other_party_cash_deposit
    val trx_stats_other_party_paypoint get() = R.string.trx_stats_other_party_paypoint
    val trx_stats_other_party_poff get() = R.string.trx_stats_other_party_poff
    val trx_stats_other_party_recurring get() = R.string.trx_stats_other_party_recurring
    val trx_stats_other_party_your_nine_option_recurring get() = R.string.trx_stats_other_party_your_nine_option_recurring
    val product_pricing_card_terms_and_conditions get() = R.string.product_pricing_card_terms_and_conditions
    val product_pricing_association_card_tip_fee_exact get() = R.string.product_pricing_association_card_tip_fee_exact
    val product_pricing_association_card_tip_fee_not_exact get() = R.string.product_pricing_association_card_tip_fee_not_exact
}
