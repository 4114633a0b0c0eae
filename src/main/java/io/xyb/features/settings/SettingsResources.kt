/*
 * The settings host's nav host, the section destinations its intents open and the flags they carry.
 */
package io.xyb.features.settings

import android.content.Intent

object SettingsDestinations {
    val navHostFragment = R.id.settings_nav_host
    val accountSettings = R.id.accountSettingsFragment
    val communicationSettings = R.id.communicationSettingsFragment
    val privacySettings = R.id.privacySettingsFragment
    val appAppearance = R.id.appAppearanceFragment
    val connectedServices = R.id.connectedServicesFragment
}

object IntentFlags {
    /** A running settings host takes the intent in onNewIntent. */
    const val settings = Intent.FLAG_ACTIVITY_SINGLE_TOP
}
