/*
 * The support chat: its backend API, and its screen opened through the Navigator for Destination.Support.
 */
package io.xyb.libraries.customersupport.di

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
import io.xyb.datauser.support.customersupport.remote.CustomerSupportApi
import io.xyb.libraries.core.navigation.NavHostActivity
import navigation.IntentCreator
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CustomerSupportModule {
    @Provides
    fun customerSupportApi(retrofit: Retrofit): CustomerSupportApi = retrofit.create(CustomerSupportApi::class.java)

    /** The support chat (DixaChatFragment), in the graph host. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Support::class)
    fun support(): IntentCreator<*> = object : IntentCreator<Destination.Support> {
        override fun createIntent(context: Context, key: Destination.Support): Intent =
            NavHostActivity.createIntent(context, R.navigation.support_graph, 0, null)
    }
}
