/*
 * An annual fee amount and the fee details for each currency.
 */
package tccdomain

import money.MonetaryAmountEntity

data class TccFeeEntity(
    val annual: MonetaryAmountEntity,
    val currencies: List<CurrencyEntity>
)
