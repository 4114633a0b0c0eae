package entity

/** The balances shown while logged out, as the backend formats them. */
data class OfflineFundsEntity(
    val accountBalance: String?,
    val availableBalance: String?,
    val currency: String?,
    val currencySymbol: String?,
    val reservedBalance: String?
)
