/*
 * The customer's money requests as a payment to a contact settles them.
 */
package e70

import entities.ContactRequestTypes
import io.xyb.datapayments.payment.model.UpdateRequestStatusRequest
import io.xyb.datapayments.payment.remote.RequestMoneyApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger

interface RequestRepository {
    /** Marks the request cancelled on the backend, without waiting for the answer. */
    fun cancelRequest(requestId: String)

    /** Forgets the request being answered. */
    suspend fun clearRequest()
}

@Singleton
class RequestRepositoryImpl @Inject constructor(private val api: RequestMoneyApi) : RequestRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun cancelRequest(requestId: String) {
        scope.launch {
            runCatching { api.updateRequestStatus(UpdateRequestStatusRequest(ContactRequestTypes.RequestStatus.CANCELLED, requestId.toLong())) }
                .onFailure { AppLogger.d(it) }
        }
    }

    /** This repository keeps no request of its own between calls, so there is nothing to forget. */
    override suspend fun clearRequest() = Unit
}
