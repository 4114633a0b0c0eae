/*
 * Parses cash advance replies with a plain Moshi instance and checks what toEntity makes of them.
 * option() fills every field of a quote option with the same money object, so each test varies
 * only period_type and loan_disallowed_reason. These two values are passed as raw JSON, so null
 * can be given as well. Text that is missing or unknown falls back to a default value instead of
 * failing.
 */
package io.xyb.datapartnertships.cashadvance.model

import cashadvanceentities.LoanDisallowedReason
import cashadvanceentities.PeriodType
import com.squareup.moshi.Moshi
import domain.OnboardingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CashAdvanceMappersTest {

    private val moshi = Moshi.Builder().build()

    /**
     * reified T picks the adapter from the type argument, and !! fails the test at once if the
     * JSON parses to null.
     */
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private val gbp = """{"amount":10000,"decimal_points":2,"currency":"GBP"}"""

    /**
     * periodType and reason are inserted without quotes, so callers pass either a quoted string
     * such as "\"weeks\"" or the bare word null.
     */
    private fun option(periodType: String, reason: String) =
        """{"product_type":"CASH_ADVANCE","credit_amount":$gbp,"fee":$gbp,"total_amount":$gbp,""" +
            """"min_amount_required_for_repayment":$gbp,"min_remaining_balance_before_due_date":$gbp,""" +
            """"apr":0.0,"interest":0.0,"fps_repayment_threshold_in_days":2,"due_date_in_days":30,""" +
            """"representative_example_due_period":30,"period_type":$periodType,"loan_disallowed_reason":$reason}"""

    @Test
    fun `quote options default to days and no reason when the text is missing or unknown`() {
        val quote = parse<CashAdvanceQuoteResponse>(
            """{"data":{"product_scheme":"SALARY","options":[""" +
                option("\"weeks\"", "\"ACTIVE_LOAN\"") + "," + option("null", "\"moon_phase\"") + "]}}"
        ).toEntity().data

        assertEquals("SALARY", quote.productScheme)
        val (first, second) = quote.options!!
        // Lower-case weeks still maps to WEEKS.
        assertEquals(PeriodType.WEEKS, first.periodType)
        assertEquals(LoanDisallowedReason.ACTIVE_LOAN, first.loanDisallowedReason)
        // A null period becomes DAYS and an unknown reason becomes NO_REASON.
        assertEquals(PeriodType.DAYS, second.periodType)
        assertEquals(LoanDisallowedReason.NO_REASON, second.loanDisallowedReason)
    }

    @Test
    fun `contract URL and eligibility poll replies map to their entities`() {
        val contract = parse<CashAdvanceContractURLResponse>(
            """{"data":{"contract_web_view_url":"https://contract.example/1"},"status":"success"}"""
        ).toEntity()
        assertEquals("https://contract.example/1", contract.data.webViewUrl)

        // The mixed-case Completed maps to COMPLETED, and canRetry, which is absent from the
        // reply, stays null rather than turning false.
        val poll = parse<CashAdvancePollEligibilityResponse>("""{"data":{"onboarding_status":"Completed"}}""")
            .toEntity().viewAction
        assertEquals(OnboardingStatus.COMPLETED, poll.onboardingStatus)
        assertNull(poll.canRetry)
    }
}
