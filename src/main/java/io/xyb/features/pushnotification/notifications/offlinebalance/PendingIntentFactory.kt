package io.xyb.features.pushnotification.notifications.offlinebalance

import android.app.PendingIntent
import android.content.Context
import ja0.OfflineBalanceEntity

/** Tapping the notification opens the app at its launcher. */
object PendingIntentFactory {
    fun create(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
}

/** The last payment, shown in the expanded notification. */
val OfflineBalanceEntity.details get() = payment
