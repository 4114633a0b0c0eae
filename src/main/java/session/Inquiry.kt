/*
 * The signed-in user's session: active once the backend gave an access token, ready once it was confirmed for
 * this launch (the passcode was entered). Kept in the app's shared preferences across launches.
 */
package session

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Inquiry @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private var ready = false

    val accessToken: String? get() = prefs.getString(KEY_TOKEN, null)
    val username: String? get() = prefs.getString(KEY_USER, null)

    fun isActive(): Boolean = accessToken != null

    fun isReady(): Boolean = isActive() && ready

    fun start(username: String?, accessToken: String) {
        prefs.edit().putString(KEY_USER, username).putString(KEY_TOKEN, accessToken).apply()
        ready = true
    }

    fun end() {
        prefs.edit().clear().apply()
        ready = false
    }

    private companion object {
        const val KEY_TOKEN = "access_token"
        const val KEY_USER = "username"
    }
}
