/*
 * A currency with its code, optional conversion rates and name, a status from three values, and
 * the recently used currency codes.
 */
package currency

data class CurrencyEntity(
    val code: String,
    val conversionRate: String?,
    val reversedConversionRate: String?,
    val name: String?,
    val status: CurrencyStatus,
    val isWholeNumber: Boolean
)

enum class CurrencyStatus { ENABLED, DISABLED, UNKNOWN }

data class RecentCurrencyListEntity(val currencies: List<String>)
