/*
 * A customer's cards and the default card as nullable text.
 */
package entity

data class CustomerInfo(
    val cardsData: CardsEntity,
    val defaultCard: String?
)
