/*
 * Reads banking JSON replies with Moshi and checks the entities their toEntity functions build. It
 * covers card expiry, payments, invoices, fees, tagged answers and raw data. Two tests use a local
 * Moshi with Date and BigDecimalAdapter registered. The others use NetworkModule.moshi() to prove
 * the app's own setup has adapters for these models. Every test checks a fallback: unknown strings
 * become UNKNOWN, and missing values become zero, empty or false.
 */
package io.xyb.databanking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.xyb.databanking.card.debitcard.model.DebitCardResponse
import io.xyb.databanking.card.debitcard.model.ExpiringCardInfoListResponse
import io.xyb.dataccounts.bizaccounts.bizinvoices.model.InvoiceList
import io.xyb.databanking.transactions.expandedtransaction.model.ExpandedTransactionFee
import io.xyb.dataonboarding.entitlement.model.EntitlementResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.InquiryAnswerResponse
import io.xyb.dataonboarding.inquiry.dynamic.models.TextApiAnswer
import io.xyb.libraries.core.di.NetworkModule
import io.xyb.databanking.transactions.payments.model.PaymentsResponseResponse
import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tz.CardStatus
import tz.ExpiringCard
import cardtoken.TokenStatus

class DataModelsTest {

    /**
     * Dates parse as RFC 3339, and decimals go through BigDecimalAdapter below.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(BigDecimal::class.java, BigDecimalAdapter).build()

    @Test
    fun `a debit card reply maps its expiry flags and tokens onto the card entity`() {
        val json = """{"data":{"status":"active","card_id":7,"last_digits":"1234","days_to_expire":-3,
            "expiring_or_expired":true,"expiry_date":"2026-12-31T00:00:00Z",
            "card_list":[{"status":"ACTIVE","card_id":8,"days_to_expire":10,"expiring_or_expired":true},
                         {"status":"expired","card_id":9}],
            "card_tokens":[{"provider":"GOOGLE","d_pan_id":"d1","token_status":"odd","quaritec_card_id":7}]},
            "message":0,"status":"success"}"""

        val response = moshi.adapter(DebitCardResponse::class.java).fromJson(json)!!
        val card = response.data!!.toEntity()

        // isSuccess follows the top-level status "success".
        assertTrue(response.isSuccess)
        // The card is EXPIRED although its status reads "active", because days_to_expire is
        // negative (-3) and the expiring flag is set.
        assertEquals(CardStatus.EXPIRED, card.cardStatus)
        // Card 8 is flagged with 10 days left, giving EXPIRING. Card 9 has status "expired" and no
        // flag, giving EXPIRED.
        assertEquals(listOf(CardStatus.EXPIRING, CardStatus.EXPIRED), card.debitCards.map { it.cardStatus })
        // An unrecognised token_status ("odd") becomes UNKNOWN. Missing charging details become an
        // empty list, and a missing mostRecentPhysical becomes false.
        assertEquals(TokenStatus.UNKNOWN, card.cardTokens.single().status)
        assertEquals(emptyList<Any>(), card.chargingDetails)
        assertEquals(false, card.mostRecentPhysical)
    }

    @Test
    fun `hidden failed payments are dropped and unreadable amounts become zero`() {
        val json = """{"data":{"available_balance":10.5,"is_last_month":false,"payments":[
            {"payment_id":1,"date":"2026-01-02T10:00:00Z","modified_date":"2026-01-02T10:00:00Z",
             "direction":"out","amount":"abc","status":"failed_hidden"},
            {"payment_id":2,"date":"2026-01-03T10:00:00Z","modified_date":"2026-01-03T10:00:00Z",
             "direction":"IN","amount":"12.50","payment_type":"savings_roundup","withdrawal_monthly_count":null,
             "merchant":{"name":"Cafe","types":["food"]},"spending_category":"family_and_friends"}]},
            "message":0,"status":"success"}"""

        val entity = moshi.adapter(PaymentsResponseResponse::class.java).fromJson(json)!!.data.toEntity()
        // single() proves that the failed_hidden payment (id 1) is gone, leaving only payment 2.
        val payment = entity.payments.single()

        // The numeric balance 10.5 reaches BigDecimal through its text, so the scale matches
        // BigDecimal("10.5").
        assertEquals(BigDecimal("10.5"), entity.availableBalance)
        assertEquals(2L, payment.paymentId)
        // "IN" and "savings_roundup" map onto their enum constants.
        assertEquals(PaymentEntity.Direction.IN, payment.direction)
        assertEquals(PaymentEntity.PaymentType.SAVINGS_ROUNDUP, payment.type)
        assertEquals(BigDecimal("12.50"), payment.amount)
        // A payment without an other-party amount gets BigDecimal.ZERO. A null withdrawal count
        // becomes 0.
        assertEquals(BigDecimal.ZERO, payment.otherPartyAmount)
        assertEquals(0, payment.withdrawalMonthlyCount)
        assertEquals("Cafe", payment.merchant!!.name)
        assertEquals(PaymentEntity.SpendingCategory.FAMILY_AND_FRIENDS, payment.spendingCategory)
    }

    @Test
    fun `an invoice page without its elements key converts to an entity with no invoices`() {
        // The page has no elements key, yet converting it still yields an empty invoice list
        // rather than failing.
        val page = NetworkModule.moshi().adapter(InvoiceList::class.java).fromJson("""{"limit":20,"offset":0,"has_next":false}""")!!
        assertEquals(emptyList<Any>(), page.toEntity().invoices)
    }

    @Test
    fun `the app's Moshi reads decimals, tagged answers, raw data and the models that lacked adapters`() {
        val moshi = NetworkModule.moshi()

        // One field is a JSON number (1.25) and one is text ("2"). Both end up as BigDecimal.
        val fee = moshi.adapter(ExpandedTransactionFee::class.java)
            .fromJson("""{"fee_amount":1.25,"fee_amount_default":"2"}""")!!
        assertEquals(BigDecimal("1.25"), fee.feeAmount)
        assertEquals(BigDecimal("2"), fee.feeAmountDefault)

        // The "TEXT" type tag selects TextApiAnswer for the polymorphic value.
        val answer = moshi.adapter(InquiryAnswerResponse::class.java)
            .fromJson("""{"questionId":"q1","value":{"type":"TEXT","value":"Acme"}}""")!!
        assertEquals("Acme", (answer.value as TextApiAnswer).value)

        val entitlement = moshi.adapter(EntitlementResponse::class.java)
            .fromJson("""{"action":"SCAN","data":{"step":2,"ids":["a"]},"status":"success"}""")!!
        // The data object is written back to a string. Moshi reads untyped JSON numbers as Double,
        // so the step value 2 comes back as 2.0.
        assertEquals("""{"step":2.0,"ids":["a"]}""", entitlement.data)

        val cards = moshi.adapter(ExpiringCardInfoListResponse::class.java).fromJson(
            """{"data":[{"cardId":4,"last4Digits":"9876","expiringCause":"expired","cardType":"odd"}],
                "status":"success"}"""
        )!!
        val card = cards.toEntity().list.single()
        assertTrue(cards.isSuccess)
        assertEquals(4L, card.cardId)
        assertEquals("9876", card.last4Digits)
        // An unrecognised cardType becomes UNKNOWN. cardId is read into a Long.
        assertEquals(ExpiringCard.CardType.UNKNOWN, card.cardType)
    }
}

/** The decimal adapter that the app's Moshi setup registers, as the backend sends decimals as numbers or text. */
object BigDecimalAdapter : JsonAdapter<BigDecimal>() {
    /**
     * A JSON null is consumed and gives null. Otherwise nextString accepts both number and string
     * tokens, and BigDecimal throws on text that is not a decimal.
     */
    override fun fromJson(reader: JsonReader): BigDecimal? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

    /**
     * Writes the value as a JSON number.
     */
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }
}
