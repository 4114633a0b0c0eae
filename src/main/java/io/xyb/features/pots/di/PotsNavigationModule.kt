/*
 * The pots screens that other screens reach through the Navigator.
 */
package io.xyb.features.pots.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.Destination
import io.xyb.R
import io.xyb.libraries.core.navigation.NavHostActivity
import navigation.IntentCreator

@Module
@InstallIn(SingletonComponent::class)
object PotsNavigationModule {
    /** Explore's savings entry: the pots graph at its start. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Savings::class)
    fun savings(): IntentCreator<*> = object : IntentCreator<Destination.Savings> {
        override fun createIntent(context: Context, key: Destination.Savings): Intent =
            NavHostActivity.createIntent(context, R.navigation.pots_graph, 0, null)
    }
}
