/*
 * The allowances by kind; any of them may be null.
 */
package fees

data class Allowances(
    val atmCashTopUpsSofort: Allowance?,
    val atmSofort: Allowance?,
    val fxSpending: Allowance?,
    val atm: Allowance?,
    val cashTopUps: Allowance?,
    val bankTransfer: Allowance?
)
