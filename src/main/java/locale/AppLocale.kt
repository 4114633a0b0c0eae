/*
 * The app's languages; each knows its Java locale.
 */
package locale

import java.util.Locale

enum class AppLocale(val locale: Locale) {
    ENGLISH(Locale.ENGLISH);

    companion object {
        fun fromCode(code: String): AppLocale = entries.firstOrNull { it.name.equals(code, true) } ?: ENGLISH
    }
}
