/*
 * Keeps one boolean in a private preferences file. checkPending hands out a Flag bound to a fixed
 * key.
 */
package u41

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Whether a referrer's invite code waits to be used at sign-up. */
@Singleton
class ReferrerPreferences @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("referrer_prefs", Context.MODE_PRIVATE)

    fun checkPending(): Flag = Flag("referrer_pending")

    inner class Flag(private val key: String) {
        // A flag that was never stored reads as false.
        fun fetch(): Boolean = prefs.getBoolean(key, false)

        // apply writes to disk in the background, but a fetch right after still sees the new
        // value.
        fun store(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}
