package l11

import android.os.Build

/** Checks of the device's Android version. */
object VersionChecks {
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
