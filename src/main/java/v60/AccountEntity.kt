package v60

import java.math.BigDecimal

/** An account that money can be moved from or to. */
data class AccountEntity(
    val accountOwner: String,
    val accountName: String,
    val accountType: AccountType,
    val currency: String,
    val availableBalance: BigDecimal,
    val uuid: String
)

enum class AccountType { MAIN, POT, JOINT, BUSINESS, UNKNOWN }
