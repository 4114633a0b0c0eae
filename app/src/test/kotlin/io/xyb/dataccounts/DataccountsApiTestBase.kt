/*
 * Gives API tests a MockWebServer and a Retrofit client built on a Moshi that handles RFC 3339
 * dates and DataToStringAdapter. A test enqueues its reply with reply, calls an endpoint through
 * api, and can then inspect the recorded request. The server is shut down after each test.
 */
package io.xyb.dataccounts

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.xyb.dataonboarding.entitlement.model.DataToStringAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/** Serves each test's reply from a local MockWebServer to the accounts APIs. */
abstract class DataccountsApiTestBase {
    protected val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(DataToStringAdapter())
        .build()
    protected val server = MockWebServer()

    /**
     * Builds a new Retrofit client against the server's root on every call. The server starts on
     * first use of its URL.
     */
    protected inline fun <reified T> api(): T = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(T::class.java)

    /**
     * Replies are served first in, first out, one per request, so each call needs one enqueued
     * body.
     */
    protected fun reply(json: String) = server.enqueue(MockResponse().setBody(json))

    @After
    fun stopServer() = server.shutdown()
}
