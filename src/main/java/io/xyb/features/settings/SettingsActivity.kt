/*
 * Hosts the settings screens in one activity and builds the intents that open it at a chosen
 * section. Callers use the companion's createIntent, which maps the key's section to one helper.
 * Most helpers use NavigationIntentBuilder to set this activity class, the shared settings flags,
 * a destination inside the settings nav host and an optional argument bundle. They then add the
 * opened-from-account-profile flag as a separate extra. When the running activity receives a new
 * intent, it passes that intent to the launcher found for the settings nav host.
 */
package io.xyb.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.features.settings.accountsettings.AccountSettingsArgs
import io.xyb.features.settings.communication.CommunicationSettingsArgs
import io.xyb.features.settings.privacy.PrivacySettingsArgs
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import launcher.FragmentLauncher
import navigation.IntentCreator
import navigation.SettingsNavigation

@AndroidEntryPoint
class SettingsActivity : BaseSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_layouts)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // super runs first, then the whole new intent, with its destination and extras, goes to
        // the launcher looked up by SettingsDestinations.navHostFragment in this activity.
        FragmentLauncher.find(this, SettingsDestinations.navHostFragment).handleIntent(intent)
    }

    /**
     * createIntent has an expression body and its when has no else branch, so every section must
     * be mapped here before the code compiles. MAIN is the only section that gets a bare intent,
     * with no flags, destination or extras.
     */
    companion object : IntentCreator<SettingsNavigation.SettingsKey> {
        override fun createIntent(context: Context, key: SettingsNavigation.SettingsKey): Intent =
            when(key.section) {
                SettingsNavigation.SettingsKey.SettingsSection.MAIN ->
                    Intent(context, SettingsActivity::class.java)

                SettingsNavigation.SettingsKey.SettingsSection.ACCOUNT ->
                    createAccountIntent(context, key.openedFromAccountProfile)

                // The key's isFromDeeplink is passed in as the helper's
                // openedFromNotificationDeepLink parameter.
                SettingsNavigation.SettingsKey.SettingsSection.NOTIFICATION ->
                    createNotificationIntent(context, key.isFromDeeplink, key.openedFromAccountProfile)

                SettingsNavigation.SettingsKey.SettingsSection.SECURITY ->
                    createSecurityIntent(context, key.isFromDeeplink, key.openedFromAccountProfile)

                SettingsNavigation.SettingsKey.SettingsSection.APP_APPEARANCE ->
                    createAppAppearanceIntent(context, key.openedFromAccountProfile)

                // Only this section drops openedFromAccountProfile, so its intent never carries
                // that extra.
                SettingsNavigation.SettingsKey.SettingsSection.CLOSE_ACCOUNT ->
                    createCloseAccountIntent(context)

                SettingsNavigation.SettingsKey.SettingsSection.CONNECTED_SERVICES ->
                    createConnectedServicesIntent(context, key.openedFromAccountProfile)
            }

        private fun createSecurityIntent(
            context: Context,
            isFromDeeplink: Boolean,
            openedFromAccountProfile: Boolean
        ): Intent {
            // The privacy settings argument type is used here for the security section, and it
            // carries only the deeplink flag.
            val bundle = PrivacySettingsArgs.Builder()
                .setIsFromDeeplink(isFromDeeplink)
                .build()
                .toBundle()

            val intent = NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withExtras(bundle)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.privacySettings)
                .build()

            // The extra is added after build, outside the argument bundle, so it is read from the
            // intent under this literal key. The same literal is repeated in four helpers, so a
            // rename must change all of them.
            intent.putExtra("EXTRA_OPENED_FROM_ACCOUNT_PROFILE", openedFromAccountProfile)

            return intent
        }

        private fun createNotificationIntent(
            context: Context,
            openedFromNotificationDeepLink: Boolean,
            openedFromAccountProfile: Boolean
        ): Intent {
            // The argument bundle carries only the deeplink flag, just as it does for security.
            val bundle = CommunicationSettingsArgs.Builder()
                .setIsFromDeeplink(openedFromNotificationDeepLink)
                .build()
                .toBundle()

            val intent = NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withExtras(bundle)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.communicationSettings)
                .build()

            intent.putExtra("EXTRA_OPENED_FROM_ACCOUNT_PROFILE", openedFromAccountProfile)

            return intent
        }

        /**
         * No argument bundle is built for this destination. Only the flags, the destination and
         * the account-profile extra are set.
         */
        private fun createConnectedServicesIntent(context: Context, openedFromAccountProfile: Boolean): Intent {
            val intent = NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.connectedServices)
                .build()

            intent.putExtra("EXTRA_OPENED_FROM_ACCOUNT_PROFILE", openedFromAccountProfile)

            return intent
        }

        private fun createCloseAccountIntent(context: Context): Intent {
            // closeAccount is passed as the string "true", not as a Boolean. This argument and the
            // missing account-profile extra are what set this intent apart from
            // createAccountIntent, which goes to the same destination.
            val bundle = AccountSettingsArgs.Builder()
                .setCloseAccount("true")
                .build()
                .toBundle()

            return NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withExtras(bundle)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.accountSettings)
                .build()
        }

        private fun createAppAppearanceIntent(context: Context, openedFromAccountProfile: Boolean): Intent {
            val intent = NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.appAppearance)
                .build()

            intent.putExtra("EXTRA_OPENED_FROM_ACCOUNT_PROFILE", openedFromAccountProfile)

            return intent
        }

        /**
         * Same destination as createCloseAccountIntent, but with no argument bundle, so no
         * close-account value is set.
         */
        private fun createAccountIntent(context: Context, openedFromAccountProfile: Boolean): Intent {
            val intent = NavigationIntentBuilder(context, SettingsActivity::class.java)
                .withFlags(IntentFlags.settings)
                .withDestination(SettingsDestinations.accountSettings)
                .build()

            intent.putExtra("EXTRA_OPENED_FROM_ACCOUNT_PROFILE", openedFromAccountProfile)

            return intent
        }
    }
}
