package textutils

/** Text made from names for display. */
object LinkTextFormatter {
    /** The first letters of the first and the last word: "Anna Maria Berg" gives "AB", "anna" gives "a"; "" for none. */
    fun getInitials(name: String?): String {
        val words = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return listOfNotNull(words.firstOrNull(), words.drop(1).lastOrNull()).joinToString("") { it.take(1) }
    }
}
