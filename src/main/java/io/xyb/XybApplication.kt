/*
 * The current app's Application: the root of the Hilt graph; it records whether this is a debuggable build.
 */
package io.xyb

import android.app.Application
import android.content.pm.ApplicationInfo
import buildinfo.BuildInfo
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class XybApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        BuildInfo.debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
