/*
 * The referral API the invite screens use, and the entry point their plain fragments reach it through.
 */
package io.xyb.features.invitefriends.di

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.datauser.referral.common.ReferralApi
import io.xyb.features.invitefriends.ReferralRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
object InviteFriendsModule {
    @Provides
    fun referralApi(retrofit: Retrofit): ReferralApi = retrofit.create()
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InviteFriendsEntryPoint {
    fun referralRepository(): ReferralRepository
}
