/*
 * How the fee of a card top-up is shown.
 */
package io.xyb.features.deposits.topup.instanttopup

/**
 * Lists the ways a top-up fee can be shown. Kinds with nothing to show are objects, and kinds that
 * carry their text (fee and cost, an amount, a percentage) are data classes.
 */
sealed class FeeType {
    object Free : FeeType()
    object Standard : FeeType()
    object Premium : FeeType()
    object TransferFeesPromo : FeeType()
    object Hidden : FeeType()
    data class Detailed(val fee: String, val cost: String) : FeeType()
    data class Fixed(val amount: String) : FeeType()
    data class Percent(val percentage: String) : FeeType()
    data class Text(val amount: String) : FeeType()
}
