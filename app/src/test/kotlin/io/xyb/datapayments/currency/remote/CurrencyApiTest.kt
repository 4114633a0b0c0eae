/*
 * Runs CurrencyApi through Retrofit against a MockWebServer with a plain Moshi converter, and
 * checks both the request body and the mapped currencies. Two replies are queued up front, and
 * each call takes the next one, so the all-currencies call must come first. The server starts when
 * the test instance is built and is shut down after each test.
 */
package io.xyb.datapayments.currency.remote

import com.squareup.moshi.Moshi
import currency.CurrencyStatus
import es.withRef
import io.xyb.datapayments.currency.model.request.GetAllCurrencyListRequest
import io.xyb.datapayments.currency.model.request.GetRecentCurrencyListRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class CurrencyApiTest {

    /**
     * start() runs during construction, so server.url works in the next property's initializer;
     * the server must be declared before api.
     */
    private val server = MockWebServer().apply { start() }
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build().create(CurrencyApi::class.java)

    @After
    fun stop() = server.shutdown()

    @Test
    fun `currency lists send the reference and map each currency's status`() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"currencies":[{"code":"EUR","conversion_rate":"1.17","status":"enabled"},""" +
                """{"code":"JPY","status":"frozen","is_whole_number":true}],"status":"success"}"""
        ))
        // The recent list holds plain currency codes, not objects.
        server.enqueue(MockResponse().setBody("""{"currencies":["USD","EUR"],"status":"success"}"""))

        // The result of withRef is cast back to the request type that getAllCurrencyList takes.
        val all = api.getAllCurrencyList(GetAllCurrencyListRequest().withRef("ref-1") as GetAllCurrencyListRequest)
            .execute().body()!!.toEntity()
        // The body holds only the reference that withRef set.
        assertEquals("""{"quaritec_reference":"ref-1"}""", server.takeRequest().body.readUtf8())
        assertEquals(CurrencyStatus.ENABLED, all[0].status)
        // is_whole_number is absent for EUR and maps to false, not null.
        assertEquals(false, all[0].isWholeNumber)
        // The status frozen is not known and maps to UNKNOWN.
        assertEquals(CurrencyStatus.UNKNOWN, all[1].status)
        assertEquals(true, all[1].isWholeNumber)

        // This call is made directly inside runBlocking, without execute(), and consumes the
        // second queued reply.
        val recent = api.getRecentCurrencyList(
            GetRecentCurrencyListRequest().withRef("ref-1") as GetRecentCurrencyListRequest
        ).toEntity()
        assertEquals(listOf("USD", "EUR"), recent.currencies)
    }
}
