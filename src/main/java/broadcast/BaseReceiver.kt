package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/** The app's broadcast receivers: each received broadcast is logged. */
abstract class BaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("%s received %s", javaClass.simpleName, intent.action)
    }
}
