/*
 * Keeps an ongoing notification showing the user's offline balance, and only when a remote setting
 * enables it. refreshOfflineBalance checks that setting, fetches a fresh balance when phone
 * details exist, stores a successful result as JSON in system prefs and shows it. Otherwise it
 * falls back to the stored copy plus an error toast, or removes the notification for one API error
 * code. showNotification draws either a passed entity or the stored one, creating the channel
 * first on Oreo and later. Hilt gives RefreshButtonListener its scope and notificationManager when
 * a broadcast arrives.
 */
package io.xyb.features.pushnotification.notifications.offlinebalance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import api.ApiResponse.ApiException
import jz0.AnalyticsManager
import jz0.Drawables
import la0.GetOfflineBalanceUseCase
import dx0.BalanceNotificationRemoteViewFactory
import dx0.toRequest
import e11.RemoveNotificationHelper
import u41.SystemPrefs
import na0.GetSettingByTypeUseCase
import ia0.SettingType
import ja0.OfflineBalanceEntity
import t11.AppDispatchers
import u01.ToastHelper
import l11.VersionChecks
import v41.GsonHolder
import t20.Result
import t20.ResultHelper
import t41.StringRes
import z01.PhoneDetailsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class BalanceNotificationManager(
    private val context: Context,
    private val phoneDetailsManager: PhoneDetailsManager,
    private val getOfflineBalanceUseCase: GetOfflineBalanceUseCase,
    private val balanceNotificationRemoteViewFactory: BalanceNotificationRemoteViewFactory,
    private val removeNotificationHelper: RemoveNotificationHelper,
    private val systemPrefs: SystemPrefs,
    private val getSettingByTypeUseCase: GetSettingByTypeUseCase,
    private val analyticsManager: AnalyticsManager
) {

    private fun createNotificationBuilder(): NotificationCompat.Builder {
        // The channel id must match the one in buildNotificationChannel, because on Oreo and later
        // a notification posted to a channel that was never created is not shown.
        return NotificationCompat.Builder(context, "com.example.balance")
            .setSmallIcon(Drawables.intercom_push_icon)
            .setPriority(-1)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
    }

    private fun getNotificationManager(): NotificationManager {
        return context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun buildNotificationChannel(): NotificationChannel {
        return NotificationChannel(
            "com.example.balance",
            "Example balance", NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            // Sound, lights and vibration are all off, so each repost of the ongoing notification
            // on refresh stays silent.
            setSound(null, null)
            enableLights(false)
            enableVibration(false)
        }
    }

    fun ensureNotificationChannel() {
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run before every notify.
        getNotificationManager().createNotificationChannel(buildNotificationChannel())
    }

    private suspend fun loadOfflineBalance(): OfflineBalanceEntity? {
        return try {
            withContext(AppDispatchers.io()) {
                // The TypeToken gives Gson the full target type for the stored JSON.
                val type = object : TypeToken<OfflineBalanceEntity>() {}.type
                // A missing or blank stored value gives null without parsing; a read or parse
                // exception is logged and also gives null.
                systemPrefs.offlineBalanceAction().load()?.takeIf { it.isNotBlank() }
                    ?.let { GsonHolder.gson().fromJson(it, type) }
            }
        } catch (e: Exception) {
            analyticsManager.logError(BalanceNotificationManager::class.java.simpleName, e)
            null
        }
    }

    private suspend fun loadAndShowBalance() {
        // When nothing valid is stored, the notification is left as it is, but the error toast is
        // still shown.
        loadOfflineBalance()?.let { showNotification(it, false) }
        withContext(AppDispatchers.main()) {
            ToastHelper.show(context, context.getString(StringRes.notification_unavailable_error), 1, 1)
        }
    }

    private suspend fun saveOfflineBalance(offlineBalanceEntity: OfflineBalanceEntity) {
        withContext(AppDispatchers.io()) {
            systemPrefs.offlineBalanceAction().setSync(GsonHolder.gson().toJson(offlineBalanceEntity), false)
        }
    }

    private suspend fun showNotification(
        offlineBalanceEntity: OfflineBalanceEntity?,
        showLoading: Boolean
    ) {
        // A null argument falls back to the stored balance, as the refresh button does to redraw
        // before fetching.
        val offlineBalance = offlineBalanceEntity ?: loadOfflineBalance()
        createNotificationBuilder().apply {
            offlineBalance?.let {
                // Whether details is present decides which builder call receives the views and the
                // third flag passed to the factory.
                if (it.details != null) {
                    setCustomBigContentView(
                        balanceNotificationRemoteViewFactory.createRemoteViews(
                            offlineBalance, showLoading, true
                        )
                    )
                } else {
                    setCustomContentView(
                        balanceNotificationRemoteViewFactory.createRemoteViews(
                            offlineBalance, showLoading, false
                        )
                    )
                }
                // The tap intent is attached only when there is a balance to show.
                setContentIntent(PendingIntentFactory.create(context))
            }
        }.run {
            if (VersionChecks.isOreoOrLater()) {
                ensureNotificationChannel()
            }
            // A fixed id makes each call replace the previous notification instead of adding
            // another.
            getNotificationManager().notify(666, build())
        }
    }

    suspend fun removeNotification() {
        removeNotificationHelper.remove()
    }

    suspend fun refreshOfflineBalance() {
        val request = GetSettingByTypeUseCase.Request(SettingType.SHOW_LOGGED_OUT_BALANCE)
        // A failed lookup, a missing setting or any value other than exactly "true" leaves the
        // feature off.
        val useFeature = ResultHelper.getOrNull(getSettingByTypeUseCase.execute(request))?.value == "true"
        if (!useFeature) return

        val phoneDetails = phoneDetailsManager.getPhoneDetails()
        // Without phone details no balance request can be built, so only the stored balance can be
        // shown.
        if (phoneDetails == null) {
            loadAndShowBalance()
            return
        }

        val balanceRequest = GetOfflineBalanceUseCase.Request(
            phoneDetails.toRequest()
        )

        // A null result from the use case takes the same stored-balance fallback as a failure.
        getOfflineBalanceUseCase.execute(balanceRequest)?.run {
            when (this) {
                is Result.Success -> {
                    // Saving before showing means later fallbacks read this newest balance.
                    saveOfflineBalance(value)
                    showNotification(value, false)
                }
                is Result.Failure -> {
                    // API error code 58 removes the notification instead of showing the stored balance
                    when ((throwable as? ApiException)?.code) {
                        58 -> removeNotification()
                        else -> loadAndShowBalance()
                    }
                }
            }
        } ?: loadAndShowBalance()

    }

    @AndroidEntryPoint
    class RefreshButtonListener : NotificationActionReceiver() {

        @Inject
        lateinit var scope: CoroutineScope

        @Inject
        lateinit var notificationManager: BalanceNotificationManager

        override fun onReceive(context: Context, intent: Intent) {
            super.onReceive(context, intent)
            scope.launch {
                notificationManager.run {
                    // The loading view drawn from the stored balance appears first; the refresh
                    // that follows then replaces it with the fetched or fallback result.
                    showNotification(null, true)
                    refreshOfflineBalance()
                }
            }
        }
    }

    class EmptyListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

        }
    }
}
