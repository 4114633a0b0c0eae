package zw

data class CurrencyEntity(
    val eurCountries: ArrayList<CountryEntity?>?,
    val gbpCountries: ArrayList<CountryEntity?>?,
    val ronCountries: ArrayList<CountryEntity?>?
)
