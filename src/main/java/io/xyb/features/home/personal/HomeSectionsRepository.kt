/*
 * What the personal home's sections show, read from the APIs that serve it: the contacts with their accounts, the
 * money requests and the scheduled payments.
 */
package io.xyb.features.home.personal

import entities.ContactRequestTypes
import h60.ContactEntity
import io.xyb.datapayments.payment.model.GetRecurringPaymentsRequest
import io.xyb.datapayments.payment.model.RecurringPayment
import io.xyb.datapayments.payment.remote.RecurringPaymentApi
import io.xyb.datapayments.payment.remote.RequestMoneyApi
import io.xyb.domainpayments.contact.usecase.ContactsUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.create
import t20.Result
import t20.getOrThrow

class HomeSectionsRepository @Inject constructor(
    private val contactsUseCase: ContactsUseCase,
    private val requestMoneyApi: RequestMoneyApi,
    retrofit: Retrofit,
) {
    private val recurringPaymentApi: RecurringPaymentApi = retrofit.create()

    suspend fun contacts(): Result<List<ContactEntity>> = result { contactsUseCase.fetchContacts().getOrThrow().contacts.orEmpty() }

    /** Every money request, whatever key the backend groups it under. */
    suspend fun requests(): Result<List<ContactRequestTypes>> =
        result { requestMoneyApi.getRequests(null, null, null, null, null).await().toEntity().requests.values.flatten() }

    suspend fun scheduledPayments(): Result<List<RecurringPayment>> =
        result { recurringPaymentApi.getAllRecurringPayments(GetRecurringPaymentsRequest()).recurringPaymentList.orEmpty() }

    private inline fun <T> result(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
