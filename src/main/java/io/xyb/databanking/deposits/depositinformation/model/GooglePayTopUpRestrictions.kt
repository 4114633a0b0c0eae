/*
 * Holds raw top-up restriction settings read from JSON and turns them into a
 * GooglePayRestrictionsEntity. toEntity collapses nullable flags to false and maps the string
 * lists to enum constants by case-insensitive name, dropping strings that match no constant.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import googlepay.GooglePayRestrictionsEntity
import googlepay.GooglePayRestrictionsEntity.AuthMethod
import googlepay.GooglePayRestrictionsEntity.CardNetwork
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class GooglePayTopUpRestrictions(
    @Json(name = "gpay_accessible") val gpayAccessible: Boolean?,
    @Json(name = "allow_prepaid_cards") val allowPrepaidCards: Boolean?,
    @Json(name = "allowed_card_auth_methods") val allowedCardAuthMethods: List<String>?,
    @Json(name = "allowed_card_networks") val allowedCardNetworks: List<String>?,
    @Json(name = "country_code") val countryCode: String?,
    @Json(name = "placeholder_amount") val placeholderAmount: MonetaryAmount?
) : EntityConvertible<GooglePayRestrictionsEntity> {

    /**
     * gpayAccessible is true only when both raw lists are non-empty and the flag is true; a null
     * flag, or a null or empty list, gives false.
     */
    override fun toEntity() = GooglePayRestrictionsEntity(
        gpayAccessible = areParamsValid() && gpayAccessible == true,
        allowPrepaidCards = allowPrepaidCards == true,
        allowedCardNetworks = findMatchingCardNetworks(),
        allowedCardAuthMethods = findMatchingAuthMethods(),
        countryCode = countryCode,
        placeholderAmount = placeholderAmount?.toEntity()
    )

    private fun areParamsValid(): Boolean =
        !allowedCardAuthMethods.isNullOrEmpty() && !allowedCardNetworks.isNullOrEmpty()

    private fun findMatchingAuthMethods(): List<AuthMethod> {
        val authMethods = mutableListOf<AuthMethod>()

        // Each string is compared with every AuthMethod name ignoring case; matches are appended
        // in input order, duplicates are kept, and a null list yields an empty list.
        allowedCardAuthMethods?.forEach { methodStr ->
            AuthMethod.values().find { method -> method.name.equals(methodStr, true) }?.let {
                authMethods.add(it)
            }
        }

        return authMethods.toList()
    }

    private fun findMatchingCardNetworks(): List<CardNetwork> {
        val cardNetworks = mutableListOf<CardNetwork>()

        // Same matching as for auth methods, against CardNetwork names.
        allowedCardNetworks?.forEach { methodStr ->
            CardNetwork.values().find { network -> network.name.equals(methodStr, true) }?.let {
                cardNetworks.add(it)
            }
        }

        return cardNetworks.toList()
    }

}
