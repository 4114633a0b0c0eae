/*
 * Parses action request replies and checks that the type text picks both how the payload is read
 * and which ActionRequest subtype toEntity builds. sca gives Sca, TRUSTED_TASK gives
 * TransactionVerification and any other type gives Generic. request() wraps a payload in the
 * fields every request shares and varies only type, state and payload. Unknown states and payload
 * enums map to UNKNOWN, while an unknown payee result code throws.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.xyb.databanking.BigDecimalAdapter
import io.xyb.domainpayments.contact.accountdetails.error.ContactCopError.MatchResult
import k70.ActionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.util.Date

class ActionRequestObjectTest {

    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(BigDecimal::class.java, BigDecimalAdapter)
        .build()

    /**
     * The uuid is built from the type, so each request in one reply has a different uuid.
     */
    private fun request(type: String, state: String, payload: String) =
        """{"payload":$payload,"uuid":"u-$type","type":"$type","created_at":"2026-12-01T10:00:00Z",""" +
            """"expires_at":"2026-12-01T10:05:00Z","priority":1,"state":"$state"}"""

    @Test
    fun `the request type picks the payload and the action request kind`() {
        val sca = """{"id":"s-1","merchant_name":"Shop","amount":"10.00","transaction_currency":"EUR",""" +
            """"card_currency":"GBP","card_last4":"1234","card_state":"frozen","changed_from":"elsewhere"}"""
        // result_code 1002 is expected below to map to CLOSE_MATCH.
        val verification = """{"id":"t-1","amount":"5","contact_id":9,"transaction_id":"tx-9","currency_to":"GBP",""" +
            """"currency_from":"GBP","other_party_name":"A Name","other_party_amount":"5","result_code":1002}"""
        val requests = moshi.adapter(ActionRequestResponse::class.java).fromJson(
            """{"data":[${request("sca", "PENDING", sca)},${request("TRUSTED_TASK", "pending", verification)},""" +
                """${request("NEWS", "whatever", "{\"text\":\"hi\"}")}]}"""
        )!!.toEntity()

        val card = requests[0] as ActionRequest.Sca
        assertEquals(ActionRequest.RequestState.PENDING, card.state)
        assertEquals(ActionRequest.Sca.CardStatus.FROZEN, card.cardStatus)
        // elsewhere is not a known ChangedFrom value, so it maps to UNKNOWN.
        assertEquals(ActionRequest.Sca.ChangedFrom.UNKNOWN, card.changedFrom)
        val payee = requests[1] as ActionRequest.TransactionVerification
        assertEquals(MatchResult.CLOSE_MATCH, payee.matchResult)
        // contact_id 9 becomes savedContactId as a Long.
        assertEquals(9L, payee.savedContactId)
        assertTrue(requests[2] is ActionRequest.Generic)
        // The state whatever is not known and maps to UNKNOWN for a Generic request too.
        assertEquals(ActionRequest.RequestState.UNKNOWN, requests[2].state)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `an unknown confirmation of payee result code is rejected`() {
        // mapResultCode is called directly on an object without a payload, and the code 1999,
        // which it does not know, throws IllegalArgumentException.
        ActionRequestObject("u-1", "TRUSTED_TASK", Date(0), Date(1), 1, null, "pending").mapResultCode(1999)
    }
}
