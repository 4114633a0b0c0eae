package u41

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Values the app keeps on the device outside the signed-in session. */
@Singleton
class SystemPrefs @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("system_prefs", Context.MODE_PRIVATE)

    /** The last offline balance, as JSON. */
    fun offlineBalanceAction(): Pref = Pref("offline_balance")

    /** The deep link the app was opened with before sign-up. */
    fun readDeepLink(): Pref = Pref("deep_link")

    inner class Pref(private val key: String) {
        fun load(): String? = prefs.getString(key, null)

        /** Writes at once when [sync], else in the background. */
        fun setSync(value: String?, sync: Boolean) {
            val editor = prefs.edit().putString(key, value)
            if (sync) editor.commit() else editor.apply()
        }
    }
}
