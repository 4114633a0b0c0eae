package zw

data class CountryEntity(val countryIso2: String?, val countryIso3: String?, val name: String?)
