/*
 * Drives the offline-balance notification against a BankBackend that is started before each test
 * and shut down after it. A device id and a session are set up before each test. manager() builds
 * the manager from the app's module factories: a Retrofit client over NetworkSettings, with an
 * OkHttp client that carries the session. Each test runs refreshOfflineBalance off the main thread
 * while idling the main looper, then reads the posted notification by applying its RemoteViews.
 * The tests cover a refresh through the notification's button, a refresh without a device id, and
 * a setting that turns the notification off.
 */
package io.xyb.features.pushnotification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import backend.BankBackend
import dx0.BalanceNotificationRemoteViewFactory
import e11.RemoveNotificationHelper
import io.xyb.R
import io.xyb.features.pushnotification.di.PushNotificationModule
import io.xyb.libraries.core.di.NetworkModule
import io.xyb.libraries.core.network.NetworkSettings
import jz0.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import la0.GetOfflineBalanceUseCase
import na0.GetSettingByTypeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.Inquiry
import u41.SystemPrefs
import z01.PhoneDetailsManager

/** The offline-balance notification against the backend stand-in; its refresh button reaches the app's own receiver. */
@RunWith(RobolectricTestRunner::class)
class BalanceNotificationManagerTest {
    private val backend = BankBackend()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Before
    fun start() {
        backend.start()
        // A device id must be present for a normal refresh; the second test clears it to reach the
        // failure path.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Starts a session with the backend's user and a fresh token, so the Inquiry-based HTTP
        // client sends authorised requests.
        Inquiry(app).start(backend.state.username, backend.state.newToken())
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Every call builds a new manager and network stack, all sharing the same backend and
     * preferences store.
     */
    private fun manager() = NetworkModule.retrofit(NetworkSettings(app), NetworkModule.okHttpClient(Inquiry(app)), NetworkModule.moshi()).let {
        val prefs = SystemPrefs(app)
        PushNotificationModule.balanceNotificationManager(
            app, PhoneDetailsManager(app), GetOfflineBalanceUseCase(PushNotificationModule.offlineBalanceApi(it)),
            BalanceNotificationRemoteViewFactory(app), RemoveNotificationHelper(app, prefs), prefs,
            GetSettingByTypeUseCase(PushNotificationModule.settingsApi(it)), AnalyticsManager()
        )
    }

    /**
     * Looks up the notification with id 666 and inflates its content RemoteViews into a
     * FrameLayout so its views can be searched; returns null when nothing is posted.
     */
    private fun shown(): View? = shadowOf(notifications).getNotification(666)?.contentView?.apply(app, FrameLayout(app))

    private fun shownBalance(): String? = shown()?.findViewById<TextView>(R.id.tvBalance)?.text?.toString()

    /** Runs [block] off the main thread, running the main looper (toasts) until it ends. */
    private fun refresh(block: suspend () -> Unit) {
        // The suspend call runs on Dispatchers.IO so its network work does not hold the main
        // looper. The loop keeps draining that looper, every 20 ms, so posted toasts and
        // notification updates run until the job completes.
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun postsBalanceAndRefreshButtonUpdatesIt() {
        val manager = manager()
        refresh { manager.refreshOfflineBalance() }
        // The backend's starting available balance is expected as "£1250.00".
        assertEquals("£1250.00", shownBalance())

        backend.state.availableBalance = "99.50"
        // The refresh started by the click completes asynchronously. The test therefore polls for
        // up to 10 seconds, draining the looper, until the new balance "£99.50" appears.
        shown()!!.findViewById<View>(R.id.btnRefresh)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (shownBalance() != "£99.50" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("£99.50", shownBalance())
    }

    @Test
    fun withoutDeviceDetailsTheStoredBalanceIsShownWithAnError() {
        val manager = manager()
        refresh { manager.refreshOfflineBalance() }
        backend.state.availableBalance = "99.50"
        // Cancelling first means any balance read afterwards must come from a new post.
        notifications!!.cancelAll()
        // With no device id, the refresh is expected to show the earlier balance "£1250.00"
        // instead of the backend's 99.50, together with the unavailable toast.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)

        refresh { manager.refreshOfflineBalance() }
        assertEquals("£1250.00", shownBalance())
        assertEquals(app.getString(R.string.notification_unavailable_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingOffPostsNothing() {
        // With SHOW_LOGGED_OUT_BALANCE set to "false", the refresh posts no notification, so
        // shownBalance returns null.
        backend.state.settings["SHOW_LOGGED_OUT_BALANCE"] = "false"
        refresh { manager().refreshOfflineBalance() }
        assertNull(shownBalance())
    }
}
