/*
 * The contacts APIs (customer's contacts, business invoice contacts) and repository the contact screens use.
 */
package io.xyb.features.contactpayments.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.xyb.dataccounts.bizaccounts.bizinvoices.BizInvoicesApi
import io.xyb.domainpayments.contact.data.ContactsApi
import io.xyb.domainpayments.contact.data.ContactsRepositoryImpl
import l60.ContactsRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
abstract class ContactsModule {
    @Binds
    abstract fun contactsRepository(impl: ContactsRepositoryImpl): ContactsRepository

    companion object {
        @Provides
        fun contactsApi(retrofit: Retrofit): ContactsApi = retrofit.create()

        @Provides
        fun bizInvoicesApi(retrofit: Retrofit): BizInvoicesApi = retrofit.create()
    }
}
