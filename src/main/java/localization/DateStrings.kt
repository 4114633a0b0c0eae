/*
 * English day-of-month suffixes, indexed by the day (index 0 is unused).
 */
package localization

object DateStrings {
    fun ordinalSuffixes(): List<String> = (0..31).map { day ->
        when {
            day % 100 in 11..13 -> "th"
            day % 10 == 1 -> "st"
            day % 10 == 2 -> "nd"
            day % 10 == 3 -> "rd"
            else -> "th"
        }
    }
}
