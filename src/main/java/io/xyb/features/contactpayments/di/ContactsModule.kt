/*
 * The contacts APIs (customer's contacts, business invoice contacts, payments and money requests), their repositories
 * and the contacts use case.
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
import io.xyb.domainpayments.contact.usecase.ContactsUseCase
import io.xyb.datapayments.payment.remote.PaymentApi
import io.xyb.datapayments.payment.remote.RequestMoneyApi
import e70.RequestRepository
import e70.RequestRepositoryImpl
import p30.GetSelectedAccountUseCase
import l60.ContactsRepository
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
abstract class ContactsModule {
    /**
     * Wherever ContactsRepository is injected, ContactsRepositoryImpl is supplied, so the
     * implementation needs an injectable constructor.
     */
    @Binds
    abstract fun contactsRepository(impl: ContactsRepositoryImpl): ContactsRepository

    /**
     * Binds RequestRepository to RequestRepositoryImpl, which also needs an injectable
     * constructor.
     */
    @Binds
    abstract fun requestRepository(impl: RequestRepositoryImpl): RequestRepository

    companion object {
        /**
         * None of these providers is scoped, so each injection creates a new API from the shared
         * Retrofit, with its base URL and converters.
         */
        @Provides
        fun contactsApi(retrofit: Retrofit): ContactsApi = retrofit.create()

        @Provides
        fun bizInvoicesApi(retrofit: Retrofit): BizInvoicesApi = retrofit.create()

        @Provides
        fun paymentApi(retrofit: Retrofit): PaymentApi = retrofit.create()

        @Provides
        fun requestMoneyApi(retrofit: Retrofit): RequestMoneyApi = retrofit.create()

        /**
         * The use case is built by hand from the repositories bound above and the selected-account
         * use case, in its constructor's order.
         */
        @Provides
        fun contactsUseCase(
            repository: ContactsRepository,
            requestRepository: RequestRepository,
            getSelectedAccountUseCase: GetSelectedAccountUseCase,
        ): ContactsUseCase = ContactsUseCase(repository, requestRepository, getSelectedAccountUseCase)
    }
}
