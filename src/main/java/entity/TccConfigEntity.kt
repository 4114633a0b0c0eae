/*
 * Country codes and currencies, both held as non-null lists.
 */
package entity

data class TccConfigEntity(
    val countries: List<String>,
    val currencies: List<TccCurrencyEntity>
)
