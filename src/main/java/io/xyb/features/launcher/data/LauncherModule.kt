/*
 * The backend APIs the launcher and its login call.
 */
package io.xyb.features.launcher.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.datasession.configuration.remote.ConfigurationApi
import io.xyb.datasession.login.LoginApi
import io.xyb.datasession.session.UnsafeExternalApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * The providers carry no scope, so each injection of LoginApi, UnsafeExternalApi or
 * ConfigurationApi calls retrofit.create again on the injected Retrofit.
 */
@Module
@InstallIn(SingletonComponent::class)
object LauncherModule {
    @Provides
    fun loginApi(retrofit: Retrofit): LoginApi = retrofit.create()

    /**
     * LauncherRepository hands this API a full URL for the maintenance file, built by
     * NetworkSettings.
     */
    @Provides
    fun unsafeExternalApi(retrofit: Retrofit): UnsafeExternalApi = retrofit.create()

    @Provides
    fun configurationApi(retrofit: Retrofit): ConfigurationApi = retrofit.create()
}
