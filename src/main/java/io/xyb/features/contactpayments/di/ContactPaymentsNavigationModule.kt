/*
 * The contact screens that other screens reach through the Navigator.
 */
package io.xyb.features.contactpayments.di

import android.content.Context
import android.content.Intent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.features.contactpayments.ContactPaymentsActivity
import io.xyb.features.contactpayments.editcontact.EditContactArgs
import kotlinx.coroutines.runBlocking
import l60.ContactsRepository
import navigation.IntentCreator
import t20.Result

@Module
@InstallIn(SingletonComponent::class)
object ContactPaymentsNavigationModule {
    /**
     * A contact account's details: the edit-contact screen for that account. The key holds the account alone, so
     * its contact is looked up first; an unknown account opens the screen with no contact, which shows the error.
     */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.ContactAccountDetails::class)
    fun contactAccountDetails(repository: ContactsRepository): IntentCreator<*> =
        object : IntentCreator<SettingsNavigation.ContactAccountDetails> {
            override fun createIntent(context: Context, key: SettingsNavigation.ContactAccountDetails): Intent {
                val contact = runBlocking { repository.getContactByAccount(key.contactAccountId) }
                val args = EditContactArgs.Builder()
                    .setAccountId(key.contactAccountId)
                    .setContactId((contact as? Result.Success)?.value?.id ?: 0)
                    .build()
                return ContactPaymentsActivity.newIntent(context, R.id.editContactFragment, args.toBundle())
            }
        }
}
