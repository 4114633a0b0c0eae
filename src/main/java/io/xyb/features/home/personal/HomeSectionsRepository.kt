/*
 * What the personal home's sections show, read from the APIs that serve it: the contacts with their accounts, the
 * money requests, the scheduled payments, the notification centre and the currencies used lately.
 */
package io.xyb.features.home.personal

import domain.NotificationEntity
import entities.ContactRequestTypes
import es.withRef
import h60.ContactEntity
import io.xyb.datapayments.currency.model.request.GetRecentCurrencyListRequest
import io.xyb.datapayments.currency.remote.CurrencyApi
import io.xyb.datapayments.payment.model.GetRecurringPaymentsRequest
import io.xyb.datapayments.payment.model.RecurringPayment
import io.xyb.datapayments.payment.remote.RecurringPaymentApi
import io.xyb.datapayments.payment.remote.RequestMoneyApi
import io.xyb.datauser.notification.common.remote.NotificationCentreApi
import io.xyb.datauser.notification.operation.model.ReadStatus
import io.xyb.domainpayments.contact.usecase.ContactsUseCase
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.create
import session.Inquiry
import t20.Result
import t20.resultOf
import t20.getOrThrow

class HomeSectionsRepository @Inject constructor(
    private val contactsUseCase: ContactsUseCase,
    private val requestMoneyApi: RequestMoneyApi,
    private val session: Inquiry,
    retrofit: Retrofit,
) {
    private val recurringPaymentApi: RecurringPaymentApi = retrofit.create()
    private val notificationCentreApi: NotificationCentreApi = retrofit.create()
    private val currencyApi: CurrencyApi = retrofit.create()

    private val reference get() = checkNotNull(session.username) { "No signed-in customer" }

    suspend fun contacts(): Result<List<ContactEntity>> = resultOf { contactsUseCase.fetchContacts().getOrThrow().contacts.orEmpty() }

    /** Every money request, whatever key the backend groups it under. */
    suspend fun requests(): Result<List<ContactRequestTypes>> =
        resultOf { requestMoneyApi.getRequests(null, null, null, null, null).await().toEntity().requests.values.flatten() }

    suspend fun scheduledPayments(): Result<List<RecurringPayment>> =
        resultOf { recurringPaymentApi.getAllRecurringPayments(GetRecurringPaymentsRequest()).recurringPaymentList.orEmpty() }

    /** The notifications the app can show, newest first. */
    suspend fun notifications(): Result<List<NotificationEntity>> =
        resultOf { notificationCentreApi.getNotificationList(reference).toEntity().notifications }

    /** Marks a notification read: the customer opened it. */
    suspend fun markAsRead(notificationId: String): Result<Unit> =
        resultOf { notificationCentreApi.markNotificationAsRead(notificationId, ReadStatus(true, USER_ACTION_OPENED)).toEntity() }

    /** The currency codes the customer used lately. */
    suspend fun recentCurrencies(): Result<List<String>> = resultOf {
        currencyApi.getRecentCurrencyList(GetRecentCurrencyListRequest().withRef(reference) as GetRecentCurrencyListRequest)
            .toEntity().currencies
    }

    private companion object {
        const val USER_ACTION_OPENED = "OPENED"
    }
}
