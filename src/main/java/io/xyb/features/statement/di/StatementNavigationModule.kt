/*
 * The statement screens that other screens reach through the Navigator.
 */
package io.xyb.features.statement.di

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
}
