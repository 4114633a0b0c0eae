/*
 * Parses literal JSON with a plain Moshi instance and checks how each response maps to its entity:
 * a login challenge, a failed login and a configuration. Each test sends one JSON string through a
 * generated adapter and asserts the result is non-null with !!. It then checks toEntity()
 * alongside the envelope's own status and message. The configuration test runs one full document
 * and one nearly empty one through the same adapter, so it pins both the mapped values and the
 * fallbacks.
 */
package io.xyb.datasession

import com.squareup.moshi.Moshi
import entity.LoginChallenge
import io.xyb.datasession.configuration.model.ConfigurationWrapperResponse
import io.xyb.datasession.login.LoginChallengeResponse
import io.xyb.datasession.login.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionResponsesTest {

    /**
     * A builder with no added adapters, so each response class must be readable by the adapters
     * Moshi finds on its own.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun `login challenge maps missing counts to zero and keeps the envelope`() {
        // The JSON has a null attempts value and an unknown "extra" object. The expected entity
        // has 0 attempts, so null maps to zero, and the unknown key must not make parsing fail.
        val response = moshi.adapter(LoginChallengeResponse::class.java).fromJson(
            """{"challenge":"c2lnbi1tZQ==","attempts":null,"multiple_accounts_linked_to_device":2,""" +
                """"message":0,"status":"success","extra":{"ignored":true}}"""
        )!!

        assertEquals(LoginChallenge("c2lnbi1tZQ==", 0, 2), response.toEntity())
        assertTrue(response.isSuccess())
        // The numeric message 0 stays on the envelope as given, next to the success status.
        assertEquals(0, response.message)
    }

    @Test
    fun `failed login keeps its attempts and defaults the flags`() {
        val response = moshi.adapter(LoginResponse::class.java).fromJson(
            """{"attempts":2,"message":1003,"status":"error"}"""
        )!!
        val login = response.toEntity()

        assertFalse(response.isSuccess())
        assertEquals(1003, response.message)
        assertNull(login.accessToken)
        assertEquals(2, login.attempts)
        // None of the three flags is in the JSON, so this or-chain is false only if each one
        // defaults to false.
        assertFalse(login.isFirstLoginOnThisDevice || login.termsAccepted || login.isVideoCallUs)
    }

    @Test
    fun `configuration flattens analytics and maps the premium tiers`() {
        val adapter = moshi.adapter(ConfigurationWrapperResponse::class.java)
        // analytics_api.enabled is itself an object that holds enabled, and tier_3_eur is the only
        // pricing tier sent.
        val full = adapter.fromJson(
            """{"configuration":{"session_length":300,"analytics_api":{"enabled":{"enabled":true},""" +
                """"chunk_size":25},"pricing":{"tier_3_eur":{"fx_fee_percentage":"0.5"}},""" +
                """"operational":{"card_payments":true},"elevio_enabled":false},"status":"success"}"""
        )!!.toEntity()

        assertTrue(full.isAnalyticsEnabled)
        assertEquals(25, full.analyticsChunkSize)
        assertEquals(300L, full.sessionLength)
        // tier_3_eur maps to premiumTierEU. No UK tier was sent, so premiumTierUK stays null.
        assertEquals("0.5", full.pricing!!.premiumTierEU!!.fxFeePercentage)
        assertNull(full.pricing!!.premiumTierUK)
        assertTrue(full.operational!!.isCardPayments)
        // Only card_payments was sent, so isBalance falls to false. The nullable isElevioEnabled
        // keeps the sent false, and the absent promotions flag stays null.
        assertFalse(full.operational!!.isBalance)
        assertEquals(false, full.isElevioEnabled)
        assertNull(full.isPromotionsEnabled)

        // This document has no status, no session length and a null chunk size, and the entity
        // must still be built from the fallbacks.
        val bare = adapter.fromJson("""{"configuration":{"analytics_api":{"chunk_size":null}}}""")!!.toEntity()

        assertFalse(bare.isAnalyticsEnabled)
        // A null chunk_size falls back to 10 and a missing session_length to 0. A missing
        // analytics enabled object reads as false.
        assertEquals(10, bare.analyticsChunkSize)
        assertEquals(0L, bare.sessionLength)
        assertNull(bare.pricing)
    }
}
