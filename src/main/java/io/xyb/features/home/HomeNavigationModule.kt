/*
 * The screens of home, account home, the explore tab and the accounts chooser that other screens reach through the
 * Navigator.
 */
package io.xyb.features.home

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
import io.xyb.features.account.chooseaccount.AccountsActivity
import navigation.IntentCreator

@Module
@InstallIn(SingletonComponent::class)
object HomeNavigationModule {
    /** An account's details: account home, in the home host. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.AccountDetails::class)
    fun accountDetails(): IntentCreator<*> = HomeScreen<SettingsNavigation.AccountDetails>(R.id.accountHomeFragment)

    /** Explore's account entries (its back key, an account's details): account home. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Account::class)
    fun account(): IntentCreator<*> = HomeScreen<Destination.Account>(R.id.accountHomeFragment)

    @Provides
    @IntoMap
    @ClassKey(Destination.AccountDetails::class)
    fun exploreAccountDetails(): IntentCreator<*> = HomeScreen<Destination.AccountDetails>(R.id.accountHomeFragment)

    /** Home, after a top-up. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Home::class)
    fun home(): IntentCreator<*> = HomeScreen<Destination.Home>(0)

    /** The explore tab, in the home host. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Explore::class)
    fun explore(): IntentCreator<*> = HomeScreen<Destination.Explore>(R.id.explore_graph)

    /** The accounts screens: the chooser, a deep link into it, or a new account. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Key::class)
    fun accounts(): IntentCreator<*> = AccountsActivity
}

/** Opens the home host at [destination] (its start when 0), whatever the key holds. */
private class HomeScreen<K>(private val destination: Int) : IntentCreator<K> {
    override fun createIntent(context: Context, key: K): Intent = HomeActivity.createIntent(context, destination)
}
