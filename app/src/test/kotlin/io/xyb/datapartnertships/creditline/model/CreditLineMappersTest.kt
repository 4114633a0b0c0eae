/*
 * Parses credit line replies with a Moshi instance that can read RFC 3339 dates, then checks the
 * entities that toEntity builds. Status text maps to enums regardless of case, and text that is
 * not known falls back to UNKNOWN. The products reply covers the credit line, credit builder, cash
 * advance and partner sections together with the tab list. The details reply covers limits and
 * arrears, and the application reply covers two status fields. The arrears dates can only be read
 * because the Date adapter is added to the builder.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import creditline.ArrearsStatus
import creditline.CreditLineStatus
import domain.CreditLineAccountStatus
import domain.CreditLineApplicationStatus
import domain.ProductTabItem
import j50.OpenBankingOnboardingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import t50.ArrearsRepaymentType
import t50.AvafinStatus
import t50.CashAdvanceProductStatusEntity
import t50.CreditBuilderStatus
import t50.CreditLineApplication.ApplicationStatus
import java.util.Date

class CreditLineMappersTest {

    /**
     * Moshi has no built-in Date adapter, so without Rfc3339DateJsonAdapter the arrears breakdown
     * date and default_date could not be parsed.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()

    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    /**
     * The same 5000 minor-unit amount fills every money field of the cash advance option.
     */
    private val gbp = """{"amount":5000,"decimal_points":2,"currency":"GBP"}"""

    @Test
    fun `products reply matches statuses ignoring case and takes the outer tab list`() {
        // The status texts come in lower, mixed and upper case (approved, Active, ELIGIBLE) and
        // all must match.
        val products = parse<CreditLineProductsResponse>(
            """{"data":{"credit_line":{"status":"approved","credit_line_id":"cl-1","credit_line_status":"on_hold"},""" +
                """"credit_builder":{"status":"Active","credit_builder_id":"cb-1"},""" +
                """"cash_advance":{"products":[{"name":null,"status":"ELIGIBLE","open_banking_onboarding_status":"half",""" +
                """"options":[{"credit_amount":$gbp,"min_amount_required_for_repayment":$gbp,""" +
                """"min_remaining_balance_before_due_date":$gbp,"fps_repayment_threshold_in_days":3,"due_date_in_days":30}]}]},""" +
                """"avafin":{"status":"maybe","avafin_url":"https://avafin.example"},"product_tab_items":["credit_builder"]},""" +
                """"product_tab_items":["cash_advance","no_such_tab","CREDIT_LINE"],"status":"success"}"""
        ).toEntity()

        assertEquals(CreditLineApplicationStatus.APPROVED, products.creditLine!!.status)
        // on_hold maps to UNKNOWN rather than to a named account status.
        assertEquals(CreditLineAccountStatus.UNKNOWN, products.creditLine!!.creditLineStatus)
        assertEquals(CreditBuilderStatus.ACTIVE, products.creditBuilder!!.status)
        val cashAdvance = products.cashAdvance!!.products!!.single()
        // A null product name becomes an empty string.
        assertEquals("", cashAdvance.name)
        assertEquals(CashAdvanceProductStatusEntity.ELIGIBLE, cashAdvance.status)
        // The value half is not a known onboarding status, so it maps to UNKNOWN.
        assertEquals(OpenBankingOnboardingStatus.UNKNOWN, cashAdvance.openBankingOnboardingStatus)
        assertEquals(30, cashAdvance.options!!.single().dueDateInDays)
        assertEquals(AvafinStatus.UNKNOWN, products.avafin!!.status)
        // The unknown tab no_such_tab is dropped instead of mapped. Upper-case CREDIT_LINE and
        // lower-case cash_advance both match, and their order is kept.
        assertEquals(listOf(ProductTabItem.CASH_ADVANCE, ProductTabItem.CREDIT_LINE), products.productTabItems)
    }

    @Test
    fun `details reply keeps absent limits null and maps arrears`() {
        val details = parse<CreditLineDetailsResponse>(
            """{"data":{"credit_line_id":"cl-1","application_id":"ap-1","status":"suspended","closed_reason":"moved",""" +
                """"available_limit":{"amount":12050,"decimal_points":2,"currency":"GBP"},"arrears_status":"in_arrears",""" +
                """"arrears_repayment_details":{"amount":{"amount":3000,"decimal_points":2,"currency":"GBP"},""" +
                """"breakdown":[{"type":"INTEREST","date":"2026-11-01T00:00:00Z","amount":{"amount":3000,"decimal_points":2,"currency":"GBP"}}],""" +
                """"days_to_default":12,"default_date":"2026-12-30T00:00:00Z"}}}"""
        ).toEntity()

        assertEquals(CreditLineStatus.SUSPENDED, details.status)
        // closedReason comes out null even though the reply sends the closed_reason text moved.
        assertNull(details.closedReason)
        // total_limit is absent from the reply and stays null rather than zero.
        assertNull(details.totalLimit)
        // The available limit keeps its minor units, 12050, unscaled.
        assertEquals(12050L, details.availableLimit!!.amount)
        assertEquals(ArrearsStatus.IN_ARREARS, details.arrearsStatus)
        val breakdown = details.arrearsRepaymentDetails!!.breakdown.single()
        assertEquals(ArrearsRepaymentType.INTEREST, breakdown.type)
        assertEquals(12, details.arrearsRepaymentDetails!!.daysToDefault)
    }

    @Test
    fun `application status falls back to UNKNOWN for text it does not know`() {
        // The mixed-case Offered maps to OFFERED, while awaiting_docs is not known and maps to
        // UNKNOWN.
        val application = parse<CreditLineApplicationStatusResponse>(
            """{"data":{"application_id":"ap-1","status":"Offered","extended_application_status":"awaiting_docs"}}"""
        ).toEntity()

        assertEquals(ApplicationStatus.OFFERED, application.applicationStatus)
        assertEquals(ApplicationStatus.UNKNOWN, application.extendedApplicationStatus)
    }
}
