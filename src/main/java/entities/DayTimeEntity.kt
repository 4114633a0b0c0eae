/*
 * Holds a day number and a time as text, and either may be null.
 */
package entities

data class DayTimeEntity(
    val day: Int?,
    val time: String?
)
