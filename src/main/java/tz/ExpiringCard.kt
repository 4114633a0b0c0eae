/*
 * An expiring card with its id, account, currency, digits and nested enums. daysToExpire is a
 * string, and only accountType may be null.
 */
package tz

data class ExpiringCard(
    val cardId: Long,
    val accountNumber: String,
    val cardCurrency: String,
    val daysToExpire: String,
    val last4Digits: String,
    val expiringCause: ExpiringCard.ExpiringCause,
    val cardType: ExpiringCard.CardType,
    val accountType: ExpiringCard.AccountType?
) {
    enum class ExpiringCause { UNKNOWN, FORCED }
    enum class CardType { UNKNOWN }
    enum class AccountType { UNKNOWN }
}
