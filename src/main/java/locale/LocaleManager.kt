/*
 * The language the app shows: the app language matching the device's, English otherwise.
 */
package locale

import java.util.Locale
import javax.inject.Inject

class LocaleManager @Inject constructor() {
    fun currentLocale(): AppLocale =
        AppLocale.entries.firstOrNull { it.locale.language == Locale.getDefault().language } ?: AppLocale.ENGLISH
}
