/*
 * Exercises the Moshi adapter for CreateCardDepositRequest with a plain Moshi instance. One test
 * parses every key, including quaritec_reference, and checks that writing and re-reading gives an
 * equal request. The other checks that a payload missing required keys is rejected.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CreateCardDepositRequestJsonAdapterTest {

    private val adapter = CreateCardDepositRequestJsonAdapter(Moshi.Builder().build())

    @Test
    fun `round trip keeps every key, the reference included`() {
        val json = """{"account_number":"12345678","account_uuid":null,"amount":"25.00",""" +
            """"token":"tok_1","cvv":"123","quaritec_reference":"ref-9"}"""

        val request = adapter.fromJson(json)!!

        assertEquals("12345678", request.accountNumber)
        assertNull(request.accountUuid)
        assertEquals("25.00", request.amount)
        assertEquals("tok_1", request.token)
        assertEquals("123", request.cvv)
        assertEquals("ref-9", request.quaritecReference)
        // Equality after toJson then fromJson shows no key is dropped or renamed on the way out.
        assertEquals(request, adapter.fromJson(adapter.toJson(request)))
    }

    @Test(expected = JsonDataException::class)
    fun `a missing required key is rejected`() {
        // This payload lacks cvv, quaritec_reference and account_uuid. The expected
        // JsonDataException shows at least one of them is required.
        adapter.fromJson("""{"account_number":"1","amount":"2","token":"t"}""")
    }
}
