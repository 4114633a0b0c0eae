/*
 * Account and conversion figures, rate included, all kept as nullable strings.
 */
package domain

data class ChargingDetailsEntity(
    val accountNumber: String?,
    val fromCurrency: String?,
    val toCurrency: String?,
    val fromAmount: String?,
    val toAmount: String?,
    val rate: String?
)
