/*
 * The statement screens that other screens reach through the Navigator.
 */
package io.xyb.features.statement.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import io.xyb.features.statement.StatementActivity
import navigation.IntentCreator
import navigation.SettingsNavigation

@Module
@InstallIn(SingletonComponent::class)
object StatementNavigationModule {
    /** A payment's statement, or the statement request. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Key::class)
    fun statement(): IntentCreator<*> = StatementActivity

    /** Home's statements entry: the statement request. */
    @Provides
    @IntoMap
    @ClassKey(destinations.SettingsNavigation.Statements::class)
    fun statements(): IntentCreator<*> = object : IntentCreator<destinations.SettingsNavigation.Statements> {
        override fun createIntent(context: Context, key: destinations.SettingsNavigation.Statements): Intent =
            StatementActivity.createIntent(context, SettingsNavigation.Key())
    }
}
