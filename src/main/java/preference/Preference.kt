/*
 * One stored setting: read it, watch it, update it.
 */
package preference

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The value is read once at construction, so later writes to the same key made outside this object
 * are not seen.
 */
class Preference<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) {
    private val state = MutableStateFlow(prefs.read(key))

    fun get(): T = state.value

    fun asFlow(): Flow<T> = state.asStateFlow()

    fun set(value: T) {
        // The change is saved with apply, which writes to disk asynchronously, and the cached
        // state is then updated so that get and collectors see it at once.
        prefs.edit().apply { write(key, value) }.apply()
        state.value = value
    }
}

/**
 * Suspends nothing itself; it only calls set.
 */
suspend fun <T> Preference<T>.update(value: T) = set(value)

/**
 * A Boolean setting that reads as default while its key is absent.
 */
fun SharedPreferences.booleanPreference(key: String, default: Boolean = false) =
    Preference(this, key, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })
