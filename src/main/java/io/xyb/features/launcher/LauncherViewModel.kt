/*
 * App-launch bookkeeping of the launcher: debug feature-flag overrides, the launch count, notification opens.
 */
package io.xyb.features.launcher

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class LauncherViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    private val flags = context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
    /**
     * Same file name as LauncherRepository's preferences, so the launch count sits beside the
     * saved device UUID.
     */
    private val launches = context.getSharedPreferences("launcher", Context.MODE_PRIVATE)

    fun overrideFeatureFlags(overrides: Map<String, String>) {
        // All overrides go into one editor and are applied together. Keys not in the map keep
        // their values, and an empty map changes nothing.
        flags.edit().apply { overrides.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    fun onAppLaunched() {
        // The first launch reads the default 0 and stores 1.
        launches.edit().putInt(KEY_LAUNCHES, launches.getInt(KEY_LAUNCHES, 0) + 1).apply()
    }

    fun onNotificationOpened(title: String? = null) {
        Timber.i("notification_opened title=%s", title)
    }

    private companion object {
        const val KEY_LAUNCHES = "launch_count"
    }
}
