/*
 * What Google Pay allows: whether it is reachable, whether prepaid cards are allowed, the card
 * networks and auth methods, plus an optional country code and placeholder amount.
 */
package googlepay

import googlepay.GooglePayRestrictionsEntity.AuthMethod
import googlepay.GooglePayRestrictionsEntity.CardNetwork
import money.MonetaryAmountEntity

data class GooglePayRestrictionsEntity(
    val gpayAccessible: Boolean,
    val allowPrepaidCards: Boolean,
    val allowedCardNetworks: List<GooglePayRestrictionsEntity.CardNetwork>,
    val allowedCardAuthMethods: List<GooglePayRestrictionsEntity.AuthMethod>,
    val countryCode: String?,
    val placeholderAmount: MonetaryAmountEntity?
) {
    enum class AuthMethod { UNKNOWN }
    enum class CardNetwork { UNKNOWN }
}
