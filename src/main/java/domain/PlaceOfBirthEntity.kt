package domain

/** The suggested country of birth and the countries that also need a city. */
data class PlaceOfBirthEntity(val suggestedCountryIso3: String, val cityRequiredCountries: List<String>)
