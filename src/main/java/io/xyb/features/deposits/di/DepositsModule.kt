/*
 * The deposit and checkout APIs the top-up screens use, and the top-up screens other screens reach through the Navigator.
 */
package io.xyb.features.deposits.di

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.Destination
import destinations.SettingsNavigation
import io.xyb.databanking.deposits.addcardtocheckout.CheckoutApi
import io.xyb.databanking.deposits.common.DepositApi
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.DepositsNavGraphs
import io.xyb.features.deposits.IdRes
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import io.xyb.libraries.core.network.NetworkSettings
import navigation.IntentCreator
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
object DepositsModule {
    @Provides
    fun depositApi(retrofit: Retrofit): DepositApi = retrofit.create()

    /** The checkout provider's card tokens, under the backend's address, on a client that adds no session. */
    @Provides
    fun checkoutApi(settings: NetworkSettings, moshi: Moshi): CheckoutApi = Retrofit.Builder()
        .baseUrl(settings.url("checkout/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create()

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

    /** One add-money destination opened as its own activity (the add-money screen in a standalone flow). */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.Flow::class)
    fun flow(): IntentCreator<*> = object : IntentCreator<SettingsNavigation.Flow> {
        override fun createIntent(context: Context, key: SettingsNavigation.Flow): Intent = when (key.destination) {
            SettingsNavigation.Flow.Destination.Paysafe -> NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.paysafeRoutingFragment)
                .withArguments(bundleOf("isFinishOnClose" to true))
                .build()
            SettingsNavigation.Flow.Destination.WesternUnion -> AddMoneyActivity.createIntentForKey(
                context,
                navigationkeys.SettingsNavigation.Key(target = navigationkeys.SettingsNavigation.Key.Target.WesternUnion),
            )
            else -> AddMoneyActivity.createIntent(context)
        }
    }
}
