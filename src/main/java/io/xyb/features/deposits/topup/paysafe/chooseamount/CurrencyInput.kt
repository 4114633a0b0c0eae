package io.xyb.features.deposits.topup.paysafe.chooseamount

/** The currency an amount is entered in, and whether the entry shows it beside the amount in the fee layout. */
class CurrencyInput(private val currencyCode: String, private val feeLayout: Boolean = false) {
    fun currencyCode() = currencyCode

    fun shouldApplyFeeLayout() = feeLayout
}
