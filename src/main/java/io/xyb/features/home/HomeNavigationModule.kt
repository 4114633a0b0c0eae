/*
 * The screens of home, account home and the accounts chooser that other screens reach through the Navigator.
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
    fun accountDetails(): IntentCreator<*> =
        object : IntentCreator<SettingsNavigation.AccountDetails> {
            override fun createIntent(context: Context, key: SettingsNavigation.AccountDetails): Intent =
                HomeActivity.createIntent(context, R.id.accountHomeFragment)
        }

    /** The accounts screens: the chooser, a deep link into it, or a new account. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Key::class)
    fun accounts(): IntentCreator<*> = AccountsActivity
}
