/*
 * Adds the offline-balance notification's dependencies to the app-wide Hilt graph. The two
 * Retrofit APIs are unscoped, so each injection calls retrofit.create again. The notification
 * manager and the coroutine scope are singletons. The manager is built by hand from eight injected
 * dependencies, including the application context, so it does not hold any activity. The scope
 * pairs a SupervisorJob with the main dispatcher, so one failed child leaves the others running,
 * and launched work resumes on the main thread.
 */
package io.xyb.features.pushnotification.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dx0.BalanceNotificationRemoteViewFactory
import e11.RemoveNotificationHelper
import io.xyb.datauser.settings.offlinebalance.remote.OfflineBalanceApi
import io.xyb.datauser.settings.remote.SettingsApi
import io.xyb.features.pushnotification.notifications.offlinebalance.BalanceNotificationManager
import javax.inject.Singleton
import jz0.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import la0.GetOfflineBalanceUseCase
import na0.GetSettingByTypeUseCase
import retrofit2.Retrofit
import u41.SystemPrefs
import z01.PhoneDetailsManager

@Module
@InstallIn(SingletonComponent::class)
object PushNotificationModule {

    /**
     * Unscoped: each request builds a new service proxy from the shared Retrofit instance.
     */
    @Provides
    fun offlineBalanceApi(retrofit: Retrofit): OfflineBalanceApi = retrofit.create(OfflineBalanceApi::class.java)

    /**
     * Unscoped like the offline balance API: a new proxy for each injection.
     */
    @Provides
    fun settingsApi(retrofit: Retrofit): SettingsApi = retrofit.create(SettingsApi::class.java)

    /** The manager, shared with the refresh button's receiver. */
    @Provides
    @Singleton
    fun balanceNotificationManager(
        @ApplicationContext context: Context,
        phoneDetailsManager: PhoneDetailsManager,
        getOfflineBalanceUseCase: GetOfflineBalanceUseCase,
        remoteViewFactory: BalanceNotificationRemoteViewFactory,
        removeNotificationHelper: RemoveNotificationHelper,
        systemPrefs: SystemPrefs,
        getSettingByTypeUseCase: GetSettingByTypeUseCase,
        analyticsManager: AnalyticsManager
    ): BalanceNotificationManager = BalanceNotificationManager(
        context, phoneDetailsManager, getOfflineBalanceUseCase, remoteViewFactory, removeNotificationHelper,
        systemPrefs, getSettingByTypeUseCase, analyticsManager
    )

    /** The scope the refresh button's receiver refreshes the balance in: it outlives each broadcast. */
    @Provides
    @Singleton
    fun refreshScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
