/*
 * Base for notification action receivers. It logs the action of each broadcast, and subclasses add
 * their own handling.
 */
package io.xyb.features.pushnotification.notifications.offlinebalance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/** A receiver of a notification's action button. */
abstract class NotificationActionReceiver : BroadcastReceiver() {
    /**
     * Only logs. Overrides that call super keep this debug line.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Notification action %s", intent.action)
    }
}
