/*
 * Whether open now, the open/close periods, weekday texts and a latitude, each optional.
 */
package domain

data class OpeningHours(
    val openNow: Boolean?,
    val periods: List<TransactionPeriod>?,
    val weekDayStrings: List<String>?,
    val lat: Double?
)
