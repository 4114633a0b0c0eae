/*
 * Holds one joint account as Moshi reads it from the JSON field names, and turns it into the
 * AccountTypes domain model. toEntity converts each nested holder and fund entry through its own
 * toEntity and replaces some nullable strings with defaults. It also resolves the account type and
 * currency, then passes everything positionally to the AccountTypes constructor.
 */
package io.xyb.dataccounts.jointaccount.common.model

import ay.AccountTypes
import ay.NotificationActionReceiver
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import q30.AccountType
import q30.CurrencyCode
import java.util.Date

/**
 * Moshi generates the adapter for this class, so each Json name must match the server key.
 * Non-null properties such as accountNumber make parsing fail when their key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class JointAccountResponse(

        @Json(name = "account_type") val accountType: String?,
        @Json(name = "account_number") val accountNumber: String,
        @Json(name = "account_name") val accountName: String,
        @Json(name = "yourself_account_holder") val yourSelfAccountHolder: AccountHolders,
        @Json(name = "other_account_holders") val otherAccountHolders: List<AccountHolders>,
        @Json(name = "account_created") val accountCreated: Date,
        @Json(name = "sort_code") val sortCode: String?,
        @Json(name = "bic") val bic: String?,
        @Json(name = "account_uuid") val accountUuid: String?,
        @Json(name = "currency") val currency: String?,
        @Json(name = "currency_symbol") val currencySymbol: String,
        @Json(name = "country_iso2") val countryIso2: String,
        @Json(name = "country") val country: String,
        @Json(name = "status") val accountStatus: AccountTypes.AccountStatusType,
        @Json(name = "is_last_month") val isLastMonth: Boolean,
        @Json(name = "funds") val funds: Map<Date, JointAccountFunds>?,
        @Json(name = "bank_name") val bankName: String?,
        @Json(name = "bank_address") val bankAddress: String?

) : EntityConvertible<AccountTypes> {

    override fun toEntity(): AccountTypes {
        val accountType = resolveAccountType(this.accountType)
        // Null uuid, bank name and bank address become empty strings, while sortCode and bic stay
        // nullable and pass through unchanged.
        val uuid = this.accountUuid ?: ""
        val yourSelfAccountHolder = this.yourSelfAccountHolder.toEntity()
        val accountHolders = this.otherAccountHolders.map { it.toEntity() }
        val currency = resolveCurrency(this.currency)
        val funds = mapToDomainFunds(this.funds)
        val bankName = this.bankName ?: ""
        val bankAddress = this.bankAddress ?: ""

        // The arguments are positional, so their order must follow the AccountTypes constructor
        // exactly, and swapping two String values would still compile.
        return AccountTypes(
                accountType,
                accountNumber,
                accountName,
                uuid,
                yourSelfAccountHolder,
                accountHolders,
                accountCreated,
                sortCode,
                bic,
                currency,
                currencySymbol,
                countryIso2,
                country,
                accountStatus,
                isLastMonth,
                funds,
                bankName,
                bankAddress
        )
    }

    /**
     * A null funds map yields an empty map. Otherwise each date key keeps its entry, converted by
     * JointAccountFunds.toEntity, in a HashMap whose order need not follow the input.
     */
    private fun mapToDomainFunds(funds: Map<Date, JointAccountFunds>?): Map<Date, NotificationActionReceiver> {
        val mutableMap = HashMap<Date, NotificationActionReceiver>()
        funds?.let {
            it.forEach { map ->
                mutableMap[map.key] = map.value.toEntity()
            }
        }
        // toMap returns a read-only copy, so callers cannot change the map built here.
        return mutableMap.toMap()
    }

    /**
     * Passes the raw, possibly null type string straight to AccountType.fromName, and any fallback
     * for unknown names is decided there.
     */
    private fun resolveAccountType(type: String?): AccountType {
        return AccountType.fromName(type)
    }

    // First currency whose name matches case-insensitively, GBP otherwise
    private fun resolveCurrency(currency: String?) = CurrencyCode.all().find { it.name.equals(currency, true) } ?: CurrencyCode.GBP
}
