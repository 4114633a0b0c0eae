/*
 * The invite-friends screens that other screens reach through the Navigator.
 */
package io.xyb.features.invitefriends.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.Destination
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import navigation.IntentCreator

@Module
@InstallIn(SingletonComponent::class)
object InviteFriendsNavigationModule {
    /** Explore's referral entry: the invite host, which reads the programme and invites left from the backend. */
    @Provides
    @IntoMap
    @ClassKey(Destination.Referral::class)
    fun referral(): IntentCreator<*> = object : IntentCreator<Destination.Referral> {
        override fun createIntent(context: Context, key: Destination.Referral): Intent =
            InviteContactsActivityNew.newIntent(context, null, null)
    }
}
