/*
 * Pairs a balance-limit amount with whether the customer may choose it.
 */
package mw

import money.MonetaryAmountEntity

data class BalanceLimitEntity(val amount: MonetaryAmountEntity, val isSelectable: Boolean)
