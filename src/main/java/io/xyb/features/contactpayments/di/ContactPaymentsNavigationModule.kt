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
import io.xyb.features.contactpayments.ContactPaymentsActivity
import navigation.IntentCreator

@Module
@InstallIn(SingletonComponent::class)
object ContactPaymentsNavigationModule {
    /** A contact account's details: the edit-contact screen for that account (its contact is found on the backend). */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.ContactAccountDetails::class)
    fun contactAccountDetails(): IntentCreator<*> =
        object : IntentCreator<SettingsNavigation.ContactAccountDetails> {
            override fun createIntent(context: Context, key: SettingsNavigation.ContactAccountDetails): Intent =
                ContactPaymentsActivity.createContactAccountIntent(context, key.contactAccountId)
        }

    /**
     * A money request's details or review: the request screen that the repo holds (not fulfilled), showing that
     * request from the backend. Creating a request has no screen here and stays unregistered in effect.
     */
    @Provides
    @IntoMap
    @ClassKey(SettingsNavigation.MoneyRequest::class)
    fun moneyRequest(): IntentCreator<*> = object : IntentCreator<SettingsNavigation.MoneyRequest> {
        override fun createIntent(context: Context, key: SettingsNavigation.MoneyRequest): Intent =
            when (val mode = key.mode) {
                is SettingsNavigation.MoneyRequest.Mode.Details ->
                    ContactPaymentsActivity.createRequestIntent(context, mode.requestId)
                is SettingsNavigation.MoneyRequest.Mode.Review ->
                    ContactPaymentsActivity.createRequestIntent(context, mode.requestId)
                is SettingsNavigation.MoneyRequest.Mode.Create ->
                    throw IllegalStateException("No screen registered for ${key.javaClass.name}")
            }
    }
}
