/*
 * The gift-card API the gift-card screens use.
 */
package io.xyb.features.giftcards.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.datapartnertships.giftcards.GiftCardApi
import retrofit2.Retrofit
import retrofit2.create

/**
 * Builds GiftCardApi from the app's Retrofit instance. With no scope annotation, each injection
 * asks Retrofit for a new implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
object GiftCardsModule {
    @Provides
    fun giftCardApi(retrofit: Retrofit): GiftCardApi = retrofit.create()
}
