/*
 * The registries other parts add to: screens by navigation-key class (IntentCreator), bottom sheets by
 * destination class (SheetCreator) and deep links by name.
 */
package io.xyb.libraries.core.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import deeplink.DeepLinkHandler
import navigation.IntentCreator
import navigator.SheetCreator

@Module
@InstallIn(SingletonComponent::class)
abstract class NavigationModule {
    @Multibinds
    abstract fun intentCreators(): Map<Class<*>, @JvmSuppressWildcards IntentCreator<*>>

    @Multibinds
    abstract fun sheetCreators(): Map<Class<*>, @JvmSuppressWildcards SheetCreator>

    @Multibinds
    abstract fun deepLinkHandlers(): Map<String, @JvmSuppressWildcards DeepLinkHandler>
}
