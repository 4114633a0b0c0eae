package domain

/** An account currency the customer may open, with the countries it covers. */
data class PossibleAccountEntity(val accountCurrency: String?, val coordinateCountries: List<String>?)
