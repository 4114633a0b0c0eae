/*
 * Ties each payment purpose to three Android resource ids (an icon drawable, a title string and a
 * description string) and to a flag that splits the purposes into a business set and a personal
 * set. Every value is fixed per constant, so a purpose can be drawn on screen from the enum value
 * alone. Where a business and a personal constant use the same resources, isBusiness is the only
 * field that tells them apart.
 */
package io.xyb.features.contactpayments.addcontact.paypurpose.purpose

import resources.R

/**
 * isBusiness defaults to false, so any constant that leaves it out counts as personal. Only the
 * seven BUSINESS_ constants set it to true. values() and ordinal follow declaration order, so
 * those business constants come first.
 */
enum class PayPurposeType(val iconRes: Int, val titleRes: Int, val descriptionRes: Int, val isBusiness: Boolean = false) {
    BUSINESS_PAYING_LOAN(
        iconRes = R.drawable.personal_loan_40dp,
        titleRes = R.string.of_pay_for_loan,
        descriptionRes = R.string.of_paying_for_your_company_loan_label,
        isBusiness = true,
    ),
    BUSINESS_PAYING_INVOICE(
        iconRes = R.drawable.bills_40dp,
        titleRes = R.string.of_pay_for_invoice,
        descriptionRes = R.string.of_paying_for_your_company_invoice_label,
        isBusiness = true,
    ),
    BUSINESS_PAYING_COMPANY(
        iconRes = R.drawable.transfer_contacts_40dp,
        titleRes = R.string.of_pay_for_company,
        descriptionRes = R.string.of_paying_for_other_company_label,
        isBusiness = true,
    ),
    BUSINESS_PAYING_AUTHORITY(
        iconRes = R.drawable.ill_bank_47_dp,
        titleRes = R.string.of_pay_for_authority,
        descriptionRes = R.string.of_paying_for_authority_label,
        isBusiness = true,
    ),
    BUSINESS_INVESTMENT(
        iconRes = R.drawable.stocks_40dp,
        titleRes = R.string.of_pay_for_investments,
        descriptionRes = R.string.of_paying_for_investments_label,
        isBusiness = true,
    ),
    /**
     * Uses the same icon, title and description as MOVE_MONEY, so code showing both must read
     * isBusiness to tell them apart.
     */
    BUSINESS_MOVE_MONEY(
        iconRes = R.drawable.move_money_40dp,
        titleRes = R.string.of_move_money_label,
        descriptionRes = R.string.of_send_money_to_your_own_accounts_or_currency_label,
        isBusiness = true
    ),
    BUSINESS_OTHER(
        iconRes = R.drawable.send_money_40dp,
        titleRes = R.string.of_pay_other,
        descriptionRes = R.string.of_pay_without_a_specified_purpose_label,
        isBusiness = true,
    ),
    /**
     * From here to the end, every constant relies on the false default for isBusiness.
     */
    FAMILY_FRIENDS(
        iconRes = R.drawable.transfer_contacts_40dp,
        titleRes = R.string.of_pay_friends_and_family_option,
        descriptionRes = R.string.of_paying_friends_and_family_label,
    ),
    BILLS_INVOICES(
        iconRes = R.drawable.bills_40dp,
        titleRes = R.string.of_bills_invoices_label,
        descriptionRes = R.string.of_bills_invoices_label_description,
    ),
    MOVE_MONEY(
        iconRes = R.drawable.move_money_40dp,
        titleRes = R.string.of_move_money_label,
        descriptionRes = R.string.of_send_money_to_your_own_accounts_or_currency_label
    ),
    PAYING_TAXES(
        iconRes = R.drawable.ill_bank_47_dp,
        titleRes = R.string.of_paying_taxes_label,
        descriptionRes = R.string.of_paying_taxes_label_description,
    ),
    SHOPPING(
        iconRes = R.drawable.shopping_40dp,
        titleRes = R.string.of_shopping_label,
        descriptionRes = R.string.of_shopping_label_description,
    ),
    /**
     * Shares all three resources with BUSINESS_INVESTMENT; only the flag differs.
     */
    INVESTMENT(
        iconRes = R.drawable.stocks_40dp,
        titleRes = R.string.of_pay_for_investments,
        descriptionRes = R.string.of_paying_for_investments_label,
    ),
    /**
     * Same resources as BUSINESS_OTHER, with isBusiness left false.
     */
    OTHER(
        iconRes = R.drawable.send_money_40dp,
        titleRes = R.string.of_pay_other,
        descriptionRes = R.string.of_pay_without_a_specified_purpose_label,
    ),
}
