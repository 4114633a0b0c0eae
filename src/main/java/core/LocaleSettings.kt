package core

import java.util.Locale

/** The language the messenger shows: the device's if the service offers it, else the service's first. */
class LocaleSettings {
    @Volatile
    var availableLocales: List<String> = emptyList()

    fun language(): String {
        val device = Locale.getDefault().language
        return if (availableLocales.isEmpty() || device in availableLocales) device else availableLocales.first()
    }
}
