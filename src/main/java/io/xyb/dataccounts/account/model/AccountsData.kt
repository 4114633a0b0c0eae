/*
 * Maps the accounts payload to an AccountsEntity and turns missing values into defaults where the
 * entity needs them.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import billing.BillingEntity

import accounts.AccountsEntity

/**
 * Every field is nullable, so any key may be missing from the JSON without failing the parse.
 */
@JsonClass(generateAdapter = true)
data class AccountsData(
        @Json(name = "can_upgrade_to_pps")
        val isCanUpgradeToPPS: Boolean?,
        @Json(name = "billing")
        val billing: BillingResponse?,
        @Json(name = "client")
        val client: Client?,
        @Json(name = "accounts")
        val accounts: List<AccountData>?,
        @Json(name = "businesses")
        val businesses: List<Business>?,
        @Json(name = "business_roadblocks_available")
        val hasBusinessRoadblocks: Boolean?,
        @Json(name = "ask_oi_checks")
        val askOccupationIncomeChecks: Boolean?
) : EntityConvertible<AccountsEntity> {

    /**
     * Absent flags become false and absent billing becomes a default BillingEntity, but
     * businesses, accounts and client stay null rather than empty; for example {"accounts":[]}
     * gives an empty accountEntities list and null businesses.
     */
    override fun toEntity(): AccountsEntity = AccountsEntity(
            isCanUpgradeToPPS = isCanUpgradeToPPS ?: false,
            hasBusinessRoadblocks = hasBusinessRoadblocks ?: false,
            askOccupationIncomeChecks = askOccupationIncomeChecks ?: false,

            businesses = businesses?.map { it.toEntity() },
            billingEntity = billing?.toEntity() ?: BillingEntity(),
            accountEntities = accounts?.map { it.toEntity() },
            clientEntity = client?.toEntity())
}
