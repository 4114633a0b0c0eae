/*
 * Holds one optional currency for the available-countries reply.
 */
package countries

import zw.CurrencyEntity

data class AvailableCountriesEntity(val currency: CurrencyEntity?)
