/*
 * Serves an account's direct debits from an in-memory cache, and otherwise fetches them through
 * DirectDebitApi on the IO dispatcher and caches the mapped result. Looking up a single debit
 * reuses the list fetch. A successful cancel flushes the cache, so the next read refetches.
 * Outcomes are returned as Result values, except coroutine cancellation, which is rethrown.
 */
package io.xyb.datapayments.directdebit.repository

import es.withRef
import fs.RefStore
import io.xyb.datapayments.directdebit.model.CancelDirectDebitRequest
import io.xyb.datapayments.directdebit.model.DirectDebit
import io.xyb.datapayments.directdebit.model.GetDirectDebitsRequest
import io.xyb.datapayments.directdebit.remote.DirectDebitApi
import k30.CompletedInvoiceState
import k30.DirectDebitEntityCollection
import k30.DirectDebitEntityCollectionFactory
import s60.DirectDebitEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import ds.RepositoryFlushManager
import t11.AppDispatchers
import t20.Result
import t60.DirectDebitRepository
import zt.DirectDebitCache

internal class DirectDebitRepositoryImpl(
    private val directDebitApi: DirectDebitApi,
    private val refStore: RefStore,
    repositoryFlushManager: RepositoryFlushManager
) : DirectDebitRepository {

    private val cache: DirectDebitCache = DirectDebitCache()

    init {
        // Registering flush lets the flush manager clear this cache from outside the repository.
        repositoryFlushManager.register { cache.flush() }
    }

    override suspend fun getDirectDebits(accountNumber: String): Result<DirectDebitEntityCollection<DirectDebitEntity>> {
        // The cached collection is used only when the cache reports that it is not stale for this
        // account; otherwise the network path runs.
        val entityCollection = if (cache.isStale(accountNumber)) null else cache.get()

        if (entityCollection != null) {
            return Result.Success(entityCollection)
        }

        return try {
            val response = withContext(AppDispatchers.io()) {
                // The request carries the ref from refStore and is cast back to its own type so
                // that it fits the API parameter.
                directDebitApi.getDirectDebitList(
                    GetDirectDebitsRequest(accountNumber).withRef(refStore.getRef()) as GetDirectDebitsRequest
                )
            }

            if (!response.isSuccess) throw response.exception

            // Null data leaves both debits and entities null, which ends in Error.NoDirectDebits
            // rather than an empty success.
            val debits = response.data?.map(DirectDebit::toEntity)

            val entities = debits?.let(DirectDebitEntityCollectionFactory::create)

            if (entities != null) {
                // Only a successfully mapped collection is cached, so a failure never overwrites
                // stored data.
                cache.put(accountNumber, entities)

                Result.Success(entities)
            } else throw Error.NoDirectDebits
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine still stops; any other throwable
            // becomes Result.Failure.
            if (e is CancellationException) throw e

            Result.Failure(e)
        }
    }

    override suspend fun getDirectDebit(accountNumber: String, id: String): Result<DirectDebitEntity> {
        // If the list holds ids a and b, asking for b returns it, and asking for c yields a
        // Failure wrapping DirectDebitNotFound. A failure from the list passes through unchanged.
        return when (val result = getDirectDebits(accountNumber)) {
            is Result.Success -> try {
                Result.Success(
                    result.value.firstOrNull { it.id == id }
                        ?: throw Error.DirectDebitNotFound(id)
                )
            } catch (e: Throwable) {
                if (e is CancellationException) throw e

                Result.Failure(e)
            }

            is Result.Failure -> result
        }
    }

    override suspend fun cancelDirectDebit(directDebitId: String, reason: String): Result<CompletedInvoiceState> {
        return try {
            val response = withContext(AppDispatchers.io()) {
                directDebitApi.cancelDirectDebit(
                    CancelDirectDebitRequest(directDebitId, reason).withRef(refStore.getRef()) as CancelDirectDebitRequest
                )
            }

            if (response.isSuccess) {
                // Flushing after a cancel makes the next getDirectDebits call refetch the changed
                // list.
                cache.flush()

                Result.Success(CompletedInvoiceState.Done)
            } else throw response.exception
        } catch (e: Throwable) {
            if (e is CancellationException) throw e

            Result.Failure(e)
        }
    }

    sealed class Error(message: String?) : Exception(message) {
        class DirectDebitNotFound(id: String) :
            Error("Direct debit with id $id not found in list of direct debits.")

        data object NoDirectDebits : Error("No direct debits returned")
    }
}
