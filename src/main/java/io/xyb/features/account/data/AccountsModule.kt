/*
 * The backend APIs the home and accounts screens call.
 */
package io.xyb.features.account.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.dataccounts.account.remote.AccountsDataApi
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
object AccountsModule {
    @Provides
    fun accountsDataApi(retrofit: Retrofit): AccountsDataApi = retrofit.create()
}
