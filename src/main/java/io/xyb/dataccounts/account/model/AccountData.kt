/*
 * Holds one account as read from JSON, keeping every field as a raw string or date, and converts
 * it to the domain Account through toEntity. The conversion parses the balance, maps type, status
 * and currency through their enums, and replaces missing strings with empty ones.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import fw.Account
import fw.AccountStatus
import q30.AccountType
import q30.CurrencyCode
import java.util.Date

@JsonClass(generateAdapter = true)
data class AccountData(
        @Json(name = "account_type") val accountType: String? = null,
        @Json(name = "account_number") val accountNumber: String? = null,
        @Json(name = "account_name") val accountName: String? = null,
        @Json(name = "sort_code") val sortCode: String? = null,
        @Json(name = "bic") val bic: String? = null,
        @Json(name = "currency") val currency: String? = null,
        @Json(name = "status") val accountStatus: String? = null,
        @Json(name = "account_created") val accountCreated: Date? = null,
        @Json(name = "available_balance") val availableBalance: String?,
        @Json(name = "bank_name") val bankName: String?,
        @Json(name = "bank_address") val bankAddress: String?,
        @Json(name = "account_uuid") val accountUuid: String?) : EntityConvertible<Account> {

    /**
     * Fills an absent account number, uuid, bank name or bank address with "". A balance that
     * doesn't parse as a decimal, such as "abc", becomes null, while "12.50" becomes 12.50.
     */
    override fun toEntity(): Account {
        return Account(accountType = accountType.resolveAccountType(),
                accountNumber = accountNumber ?: "",
                accountName = accountName,
                sortCode = sortCode,
                bic = bic,
                currency = currency.resolveCurrency(),
                status = AccountStatus.fromValue(value = accountStatus),
                accountCreated = accountCreated,
                availableBalance = availableBalance?.toBigDecimalOrNull(),
                accountUuid = accountUuid ?: "",
                bankName = bankName ?: "",
                bankAddress = bankAddress ?: "")
    }

    private fun String?.resolveAccountType() = AccountType.fromValue(value = this)

    /**
     * Matches the enum name ignoring case, so "gbp" gives GBP; null or an unknown code also falls
     * back to GBP.
     */
    private fun String?.resolveCurrency() = CurrencyCode.values().find { it.name.equals(this, ignoreCase = true) }
            ?: CurrencyCode.GBP
}
