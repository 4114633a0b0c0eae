/*
 * Account, available and reserved balances, all as nullable text.
 */
package entity

data class JointAccountFundsEntity(
    val accountBalance: String?,
    val availableBalance: String?,
    val reservedBalance: String?
)
