/*
 * The credit-builder and credit-line APIs the credit-builder screens use.
 */
package io.xyb.features.creditbuilder.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.datapartnertships.creditbuilder.CreditBuilderApi
import io.xyb.datapartnertships.creditline.CreditLineApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * Lets Hilt hand out Retrofit implementations of the credit-builder and credit-line API
 * interfaces, both built from the app-wide Retrofit. Neither binding is scoped, so each injection
 * creates a new instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object CreditBuilderModule {
    @Provides
    fun creditBuilderApi(retrofit: Retrofit): CreditBuilderApi = retrofit.create()

    @Provides
    fun creditLineApi(retrofit: Retrofit): CreditLineApi = retrofit.create()
}
