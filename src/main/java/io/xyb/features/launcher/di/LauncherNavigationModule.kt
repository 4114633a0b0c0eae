/*
 * The launcher's screens that other screens reach through the Navigator.
 */
package io.xyb.features.launcher.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.libraries.core.navigation.NavHostActivity
import navigation.IntentCreator

@Module
@InstallIn(SingletonComponent::class)
object LauncherNavigationModule {
    /** Home's onboarding banner: the start of opening an account. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Onboarding::class)
    fun onboarding(): IntentCreator<*> = object : IntentCreator<SettingsNavigation.Onboarding> {
        override fun createIntent(context: Context, key: SettingsNavigation.Onboarding): Intent =
            NavHostActivity.createIntent(context, R.navigation.onboarding_graph, 0, null)
    }
}
