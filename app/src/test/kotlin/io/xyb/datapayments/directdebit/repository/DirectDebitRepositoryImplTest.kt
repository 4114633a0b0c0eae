/*
 * Drives DirectDebitRepositoryImpl against a MockWebServer to check caching, flushing and
 * failures. The repository gets the API, a RefStore holding ref-1 and a RepositoryFlushManager.
 * The server's request count shows when a call reaches the network and when the cache answers
 * instead. Replies are consumed in order, so the queue must match the requests that actually go
 * out.
 */
package io.xyb.datapayments.directdebit.repository

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import ds.RepositoryFlushManager
import fs.RefStore
import io.xyb.datapayments.directdebit.remote.DirectDebitApi
import java.math.BigDecimal
import java.util.Date
import io.xyb.databanking.BigDecimalAdapter
import k30.CompletedInvoiceState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import t20.Result

class DirectDebitRepositoryImplTest {

    private val server = MockWebServer().apply { start() }
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(BigDecimal::class.java, BigDecimalAdapter).build()
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(DirectDebitApi::class.java)
    /**
     * This instance is shared with the repository, and the cancel test relies on a cancel clearing
     * the cached list.
     */
    private val flushManager = RepositoryFlushManager()
    /**
     * The reference is set before any call, so every request body can carry it.
     */
    private val repository = DirectDebitRepositoryImpl(api, RefStore().apply { setRef("ref-1") }, flushManager)

    /**
     * The reply has two debits: a is fully filled in, while b lacks a status and a paid count but
     * has a payee name.
     */
    private val list = """{"data":[{"direct_debit_id":"a","direct_debit_status":"active","paid_count":2},
        {"direct_debit_id":"b","payee_name":"Gym"}],"message":0,"status":"success"}"""

    @After
    fun stop() = server.shutdown()

    @Test
    fun `debits are cached per account until a cancel flushes them`() = runBlocking {
        server.enqueue(MockResponse().setBody(list))
        server.enqueue(MockResponse().setBody("""{"message":0,"status":"success"}"""))
        server.enqueue(MockResponse().setBody(list))

        // The first lookup fetches the list for account 123 and finds b by id.
        assertEquals("Gym", (repository.getDirectDebit("123", "b") as Result.Success).value.payeeName)
        // c is not in the cached list, so the lookup fails with DirectDebitNotFound without
        // another request, as the count of 1 below shows.
        val missing = repository.getDirectDebit("123", "c") as Result.Failure
        assertTrue(missing.throwable is DirectDebitRepositoryImpl.Error.DirectDebitNotFound)
        assertEquals(1, server.requestCount)
        assertTrue(server.takeRequest().body.readUtf8().contains("\"quaritec_reference\":\"ref-1\""))

        // The cancel is the second request. Once it succeeds, the cached list is gone, so
        // getDirectDebits fetches again and the count reaches 3.
        assertEquals(Result.Success(CompletedInvoiceState.Done), repository.cancelDirectDebit("a", "moved"))
        assertEquals(2, (repository.getDirectDebits("123") as Result.Success).value.size)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun `a failed reply or a list without data becomes a failure`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"message":4,"status":"error"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"message":0,"status":"success"}"""))

        // A reply with status error becomes a Failure that wraps an ApiException.
        assertTrue((repository.cancelDirectDebit("a", "x") as Result.Failure).throwable is api.ApiResponse.ApiException)
        // An HTTP 500 reply gives a Failure; its cause is not checked here.
        assertTrue(repository.getDirectDebits("1") is Result.Failure)
        // This call makes a new request, which shows that the earlier failure was not cached. A
        // success reply without data gives NoDirectDebits.
        assertEquals(DirectDebitRepositoryImpl.Error.NoDirectDebits, (repository.getDirectDebits("1") as Result.Failure).throwable)
    }
}
