/*
 * Takes off the offline-balance notification and clears its stored balance in one call.
 */
package e11

import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Takes the offline-balance notification off and forgets the stored balance. */
class RemoveNotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val systemPrefs: u41.SystemPrefs
) {
    /**
     * Cancels by NOTIFICATION_ID, so it only removes a notification posted under that same id.
     */
    fun remove() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        // Writes null into the stored offline balance.
        systemPrefs.offlineBalanceAction().setSync(null, true)
    }

    companion object {
        const val NOTIFICATION_ID = 666
    }
}
