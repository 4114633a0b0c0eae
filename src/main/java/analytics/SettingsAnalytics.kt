/*
 * Analytics events of the settings area, written to the app log.
 */
package analytics

import javax.inject.Inject
import timber.log.Timber

class SettingsAnalytics @Inject constructor() {
    fun trackPrivacyModeChanged(enabled: Boolean, source: PrivacyModeSource) {
        Timber.i("privacy_mode_changed enabled=%s source=%s", enabled, source)
    }
}
