/*
 * The deposit API the top-up screens use, and the top-up screens other screens reach through the Navigator.
 */
package io.xyb.features.deposits.di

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
import io.xyb.databanking.deposits.common.DepositApi
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import navigation.IntentCreator
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
object DepositsModule {
    @Provides
    fun depositApi(retrofit: Retrofit): DepositApi = retrofit.create()

    @Provides
    @IntoMap
    @ClassKey(Destination.InstantTopUp::class)
    fun instantTopUp(): IntentCreator<*> = InstantTopUpActivity.Launcher

    /** The add-money flow at the start its key's target picks. */
    @Provides
    @IntoMap
    @ClassKey(navigationkeys.SettingsNavigation.Key::class)
    fun addMoneyFlow(): IntentCreator<*> = AddMoneyActivity

    /** The add-money screen, from home. */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.AddMoney::class)
    fun addMoney(): IntentCreator<*> = object : IntentCreator<SettingsNavigation.AddMoney> {
        override fun createIntent(context: Context, key: SettingsNavigation.AddMoney): Intent =
            AddMoneyActivity.createIntentForKey(context, navigationkeys.SettingsNavigation.Key())
    }

}
