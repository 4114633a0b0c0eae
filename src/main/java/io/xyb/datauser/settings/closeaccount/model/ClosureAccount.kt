/*
 * Holds an account's balance, its balance state and an aggregated flag as read from JSON, and
 * converts them into the domain entity.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import closeaccount.AccountEligibility
import closeaccount.ClosureAccountEntity

import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class ClosureAccount(
    @Json(name = "balance")
    val balance: MonetaryAmount,
    @Json(name = "balance_state")
    val balanceState: String?,
    @Json(name = "aggregated")
    val isAggregated: Boolean = false,
) : EntityConvertible<ClosureAccountEntity> {
    override fun toEntity(): ClosureAccountEntity {
        val currency = balance.currency
        val balanceEntity = balance.toEntity()
        // A null state becomes empty text, which matches no constant name and falls through to
        // UNKNOWN. Matching ignores case, so "unknown" also yields UNKNOWN.
        val balanceState = balanceState ?: ""
        val state = enumValues<AccountEligibility.State>().find { it.name.equals(balanceState, true) }
            ?: AccountEligibility.State.UNKNOWN
        return ClosureAccountEntity(
            currency,
            balanceEntity,
            state,
            isAggregated,
        )
    }
}
