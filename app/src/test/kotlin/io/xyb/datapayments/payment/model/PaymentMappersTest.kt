/*
 * Parses payment replies with Moshi set up for RFC 3339 dates and BigDecimal, then checks the
 * entities toEntity builds. The recurring payments case covers enum matching by name regardless of
 * case, the UNKNOWN fallback for payment type and a null conversion type. The retry case covers
 * the new transaction id, and the calculation case covers fees carried through. Money values
 * arrive as strings and are compared as BigDecimal, scale included.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import conversion.ConversionType
import io.xyb.databanking.BigDecimalAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.TransactionType
import payments.PaymentType
import recurring.PaymentFrequency
import recurringpayment.RecurringPaymentEntity.PaymentIssue
import recurringpayment.RecurringPaymentEntity.RecurringPaymentStatus
import java.math.BigDecimal
import java.util.Date

class PaymentMappersTest {

    /**
     * BigDecimalAdapter is what reads the quoted money strings such as "12.50" into BigDecimal.
     */
    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(BigDecimal::class.java, BigDecimalAdapter)
        .build()

    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    @Test
    fun `recurring payments map conversion and payment types by name, unknown payment type to UNKNOWN`() {
        val payments = parse<RecurringPaymentsResponse>(
            """{"recurring_payments":[""" +
                """{"recurring_payment_id":7,"conversion_type":"buy","payment_type":"Sepa","amount":"12.50",""" +
                """"frequency":"MONTHLY","status":"ACTIVE","next_payment_warning":"INSUFFICIENT_FUNDS"},""" +
                """{"recurring_payment_id":8,"conversion_type":"swap"}],"status":"success"}"""
        ).toEntity()

        val first = payments[0]
        assertEquals(ConversionType.BUY, first.conversionType)
        assertEquals(PaymentType.SEPA, first.paymentType)
        // BigDecimal equality includes scale, so the amount must stay 12.50; a value of 12.5 would
        // not be equal.
        assertEquals(BigDecimal("12.50"), first.amount)
        assertEquals(PaymentFrequency.MONTHLY, first.frequency)
        assertEquals(RecurringPaymentStatus.ACTIVE, first.status)
        assertEquals(PaymentIssue.INSUFFICIENT_FUNDS, first.nextPaymentWarning)
        // An unknown conversion type gives null, while a missing payment type gives UNKNOWN.
        assertNull(payments[1].conversionType)
        assertEquals(PaymentType.UNKNOWN, payments[1].paymentType)
        // A reply with no recurring_payments maps to an empty list.
        assertTrue(parse<RecurringPaymentsResponse>("{}").toEntity().isEmpty())
    }

    @Test
    fun `retry of a recurring payment maps an unknown payment type to UNKNOWN`() {
        val retry = parse<RetryRecurringPaymentResponse>(
            """{"quaritec_transaction_id":1,"new_quaritec_transaction_id":2,"payment_status":"PENDING","payment_type":"carrier_pigeon"}"""
        ).toEntity()

        // newTransactionId comes from the new id, 2, not from the original id, 1.
        assertEquals(2L, retry.newTransactionId)
        assertEquals(PaymentType.UNKNOWN, retry.paymentType)
    }

    @Test
    fun `payment calculation carries its fees through`() {
        val calculation = parse<CalculatePaymentResponse>(
            """{"currency_from":"GBP","currency_to":"EUR","amount_from":"100","rate":"1.17",""" +
                """"transaction_type":"INTERNATIONAL","fees":{"total_fees_amount":"1.50",""" +
                """"transaction_fee_list":[{"fee_amount":"1.50","fee_type":"FX","is_weekend_fee":true}]}}"""
        ).toEntity()

        assertEquals(TransactionType.INTERNATIONAL, calculation.transactionType)
        // The total fee keeps its scale, 1.50, as sent.
        assertEquals(BigDecimal("1.50"), calculation.fees!!.totalFeesAmount)
        val fee = calculation.fees!!.transactionFeeList!!.single()
        assertEquals("FX", fee.feeType)
        assertEquals(true, fee.isWeekendFee)
    }
}
