/*
 * Holds a frequency, a main amount and an old-price message, each of which may be null.
 */
package entities

import k30.ParameterisedMessageEntity
import money.MonetaryAmountEntity

data class PriceEntity(
    val frequency: String?,
    val mainAmount: MonetaryAmountEntity?,
    val oldPrice: ParameterisedMessageEntity?
)
