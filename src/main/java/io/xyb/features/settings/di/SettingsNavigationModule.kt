/*
 * The settings screens that other screens reach through the Navigator.
 */
package io.xyb.features.settings.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.Destination
import destinations.SettingsNavigation
import io.xyb.features.settings.SettingsActivity
import navigation.IntentCreator
import navigation.SettingsNavigation.SettingsKey

@Module
@InstallIn(SingletonComponent::class)
object SettingsNavigationModule {
    /** The settings root: account home's Settings, or a cancelled money request closing. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Root::class)
    fun root(): IntentCreator<*> = MainSettings<SettingsNavigation.Root>()

    /** Explore's settings entries. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Settings::class)
    fun exploreSettings(): IntentCreator<*> = MainSettings<Destination.Settings>()

    @Provides
    @IntoMap
    @ClassKey(Destination.SettingsHub::class)
    fun settingsHub(): IntentCreator<*> = MainSettings<Destination.SettingsHub>()
}

/** Opens the main settings, whatever the key holds. */
private class MainSettings<K> : IntentCreator<K> {
    override fun createIntent(context: Context, key: K): Intent = SettingsActivity.createIntent(context, SettingsKey())
}
