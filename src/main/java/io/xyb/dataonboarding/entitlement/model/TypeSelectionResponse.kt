/*
 * Holds the account-type selection payload and converts it into a TypeSelectionEntity. All fields
 * default to null, and the conversion makes sure the entity always gets a suggested account.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import h40.AccountEntity
import h40.TypeSelectionEntity

@JsonClass(generateAdapter = true)
data class TypeSelectionResponse(
    @Json(name = "suggested_currency")
    val suggestedCurrency: String? = null,
    @Json(name = "suggested_account")
    val suggestedAccount: AccountSelection? = null,
    @Json(name = "possible_accounts")
    val possibleAccounts: List<PossibleAccountData>? = null,
    @Json(name = "selected_account")
    val selectedAccount: AccountSelection? = null,
): EntityConvertible<TypeSelectionEntity> {
  override fun toEntity(): TypeSelectionEntity {
    // This value is only used when suggestedAccount is null, so in practice the fallback account
    // gets suggestedCurrency.
    val accountCurrency = suggestedAccount?.accountCurrency ?: suggestedCurrency
    return TypeSelectionEntity(
        possibleAccounts = possibleAccounts?.map(PossibleAccountData::toEntity),
        suggestedAccount = suggestedAccount?.toEntity() ?: AccountEntity(accountCurrency),
        selectedAccount = selectedAccount?.toEntity(),
    )
  }
}
