/*
 * Which platform version the app runs on.
 */
package platform

import android.os.Build

object VersionCheck {
    fun isTiramisuOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

object SdkVersionChecker {
    fun isTiramisuOrAbove(): Boolean = VersionCheck.isTiramisuOrLater()
}
