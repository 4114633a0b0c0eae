package io.xyb.datapayments.scarequestforaction.model

import io.xyb.domainpayments.contact.accountdetails.error.ContactCopError.MatchResult
import k70.ActionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.util.Date

class ActionRequestObjectTest {

    private fun request(payload: gu.ActionPayload?, state: String = "pending") =
        ActionRequestObject("u-1", "any", Date(0), Date(1), 1, payload, state)

    @Test
    fun `the payload kind picks the action request kind`() {
        val sca = request(
            SCAPayload("s-1", "Shop", null, null, BigDecimal.TEN, "EUR", "GBP", "1234", "frozen", "elsewhere")
        ).toEntity() as ActionRequest.Sca
        assertEquals(ActionRequest.RequestState.PENDING, sca.state)
        assertEquals(ActionRequest.Sca.CardStatus.FROZEN, sca.cardStatus)
        assertEquals(ActionRequest.Sca.ChangedFrom.UNKNOWN, sca.changedFrom)

        val verification = request(
            TransactionVerificationPayload(
                "t-1", BigDecimal.ONE, 9L, "tx-9", "GBP", "GBP", null, "A Name", BigDecimal.ONE,
                "040004", "12345678", 1002, "A. Name", null
            )
        ).toEntity() as ActionRequest.TransactionVerification
        assertEquals(MatchResult.CLOSE_MATCH, verification.matchResult)
        assertEquals(9L, verification.savedContactId)

        val generic = request(null, state = "whatever").toEntity()
        assertTrue(generic is ActionRequest.Generic)
        assertEquals(ActionRequest.RequestState.UNKNOWN, generic.state)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `an unknown confirmation of payee result code is rejected`() {
        request(null).mapResultCode(1999)
    }
}
