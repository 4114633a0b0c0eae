/*
 * Describes one joint account: identifiers, holders, creation date, currency, country, bank and
 * status. The funds map keys each date to NotificationActionReceiver, which in package ay names
 * entity.JointAccountFundsEntity, so each entry holds one day's funds.
 */
package ay

import entity.AccountHoldersEntity
import q30.AccountType
import q30.CurrencyCode
import java.util.Date

/** One joint account. */
data class AccountTypes(
    val accountType: AccountType,
    val accountNumber: String,
    val accountName: String,
    val accountUuid: String,
    val yourSelfAccountHolder: AccountHoldersEntity,
    val otherAccountHolders: List<AccountHoldersEntity>,
    val accountCreated: Date,
    val sortCode: String?,
    val bic: String?,
    val currency: CurrencyCode,
    val currencySymbol: String,
    val countryIso2: String,
    val country: String,
    val accountStatus: AccountStatusType,
    val isLastMonth: Boolean,
    val funds: Map<Date, NotificationActionReceiver>,
    val bankName: String,
    val bankAddress: String
) {
    enum class AccountStatusType { ACTIVE, PENDING, BLOCKED, CLOSED }
}
