/*
 * Builds the RemoteViews of the offline-balance notification from an OfflineBalanceEntity and
 * points the refresh button at a broadcast limited to this app. Each call makes a fresh
 * RemoteViews, so a change of loading or expanded state needs a new call. The file also maps
 * PhoneDetails to the Device block of a request, with androidId standing as device id, android id
 * and device uuid.
 */
package dx0

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import dagger.hilt.android.qualifiers.ApplicationContext
import io.xyb.R
import io.xyb.datacommon.sharedmodels.Device
import ja0.OfflineBalanceEntity
import java.text.DateFormat
import javax.inject.Inject
import z01.PhoneDetails

/** Draws the offline-balance notification: the available balance, its date, and a refresh button. */
class BalanceNotificationRemoteViewFactory @Inject constructor(@ApplicationContext private val context: Context) {

    /** [expanded] adds the last payment. While [showLoading], a progress bar stands in for the refresh button. */
    fun createRemoteViews(entity: OfflineBalanceEntity, showLoading: Boolean, expanded: Boolean): RemoteViews =
        RemoteViews(context.packageName, R.layout.notification_offline_balance).apply {
            val funds = entity.funds
            // Missing funds give an empty symbol and balance, so the text can be blank but never
            // "null".
            setTextViewText(R.id.tvBalance, "${funds?.currencySymbol.orEmpty()}${funds?.availableBalance.orEmpty()}")
            // Uses the default locale's date-time format; no date leaves the field empty.
            setTextViewText(R.id.tvDate, entity.date?.let { DateFormat.getDateTimeInstance().format(it) }.orEmpty())
            val payment = entity.payment
            // Shown only when both expanded and a payment exists, e.g. collapsed with a payment
            // stays GONE.
            setViewVisibility(R.id.tvPayment, if (expanded && payment != null) View.VISIBLE else View.GONE)
            // Filled even when collapsed, so the text is already there once the view is shown.
            if (payment != null) setTextViewText(R.id.tvPayment, "${payment.otherPartyName.orEmpty()} ${payment.amount.orEmpty()}")
            setViewVisibility(R.id.pbLoading, if (showLoading) View.VISIBLE else View.GONE)
            // The loading bar and refresh button are exclusive: one is VISIBLE, the other GONE.
            setViewVisibility(R.id.btnRefresh, if (showLoading) View.GONE else View.VISIBLE)
            // setPackage keeps the broadcast to this app's own receivers.
            val refresh = Intent(ACTION_REFRESH).setPackage(context.packageName)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
            // FLAG_IMMUTABLE supplies the mutability flag Android 12 and later require.
            setOnClickPendingIntent(
                R.id.btnRefresh,
                PendingIntent.getBroadcast(context, 0, refresh, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

    companion object {
        /** Broadcast of the refresh button, received by BalanceNotificationManager.RefreshButtonListener. */
        const val ACTION_REFRESH = "io.xyb.offlinebalance.REFRESH"
    }
}

/** The device block of a request. */
fun PhoneDetails.toRequest(): Device = Device(
    osversion = osVersion, release = osVersion, device = null, model = model, product = null, brand = brand,
    display = null, cpuabi = null, unknown = null, hardware = null, buildId = null, manufacturer = manufacturer,
    serial = null, deviceUser = null, host = null, imei = null, imsi = null, numberLine1 = null, mac = null,
    deviceId = androidId, androidId = androidId, screenResolution = null, deviceFingerprint = null,
    appsflyerId = null, isRoot = null, deviceUuid = androidId, deviceType = "android"
)
