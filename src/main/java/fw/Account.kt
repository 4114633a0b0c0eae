/*
 * An account: type, number, currency, status, uuid and bank details. The name, sort code, BIC,
 * creation date and balance may be null.
 */
package fw

import q30.AccountType
import q30.CurrencyCode
import java.math.BigDecimal
import java.util.Date

data class Account(
    val accountType: AccountType,
    val accountNumber: String,
    val accountName: String?,
    val sortCode: String?,
    val bic: String?,
    val currency: CurrencyCode,
    val status: AccountStatus,
    val accountCreated: Date?,
    val availableBalance: BigDecimal?,
    val accountUuid: String,
    val bankName: String,
    val bankAddress: String
)
