/*
 * The statement APIs the statement screens use.
 */
package io.xyb.features.statement.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.databanking.statement.common.StatementApi
import io.xyb.databanking.statement.common.StatementDownloadApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * Unscoped providers. Each injection makes a new service proxy through the reified retrofit.create
 * extension, which takes the interface from the declared return type.
 */
@Module
@InstallIn(SingletonComponent::class)
object StatementModule {
    @Provides
    fun statementApi(retrofit: Retrofit): StatementApi = retrofit.create()

    @Provides
    fun statementDownloadApi(retrofit: Retrofit): StatementDownloadApi = retrofit.create()
}
