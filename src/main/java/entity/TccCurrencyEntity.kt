package entity

data class TccCurrencyEntity(
    val currency: String,
    val name: String,
    val rate: String,
    val status: CurrencyStatus?
) {
    enum class CurrencyStatus { UNKNOWN }

    /** The currency code that identifies this entry; empty when the code is missing. */
    fun key(): String = currency

    /** Orders currencies by their display name. */
    fun sortKey(): String = name
}
