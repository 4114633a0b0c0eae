/*
 * Settings of the home screen kept on the device.
 */
package home

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import preference.Preference
import preference.booleanPreference

@Singleton
class HomePreferences @Inject constructor(@ApplicationContext context: Context) {
    private val privacyMode = context.getSharedPreferences("home", Context.MODE_PRIVATE).booleanPreference("privacy_mode")

    /** When on, balances are hidden. */
    fun privacyMode(): Preference<Boolean> = privacyMode
}
