/*
 * Serves an accounts-data reply from the mock server and converts the body with toEntity. It then
 * checks the request path and the fallbacks for unknown or missing values across billing, accounts
 * and businesses.
 */
package io.xyb.dataccounts

import billing.BillingEntity
import billing.PricingPlan
import cw.NotificationActionReceiver
import fw.AccountStatus
import io.xyb.dataccounts.account.remote.AccountsDataApi
import io.xyb.datacommon.model.Request
import q30.AccountType
import q30.CurrencyCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class AccountsDataApiTest : DataccountsApiTestBase() {

    @Test
    fun `accounts data falls back for unknown and missing values`() {
        reply(
            """{"status":"success","data":{"can_upgrade_to_pps":true,
            "billing":{"status":"weird","pricing_package":"plus","free_withdrawals_left":2},
            "accounts":[{"account_type":"business","account_number":"111","currency":"eur","status":"active",
              "available_balance":"12.50","bank_name":null,"bank_address":null,"account_uuid":"u1"},
             {"available_balance":"n/a","bank_name":"B","bank_address":"A","account_uuid":null}],
            "businesses":[{"business_quaritec_reference":"b1","business_status":"in_review",
              "business_profile":{"company_name":"Acme"},"billing":null,"accounts":null}]}}"""
        )
        // The Request carries a single reference, and the call is made synchronously with execute.
        val accounts = api<AccountsDataApi>().getAccountsData(Request("ref-1")).execute().body()!!.toEntity()
        assertEquals("/client/account/accounts-dataV3", server.takeRequest().path)

        assertEquals(true, accounts.isCanUpgradeToPPS)
        // hasBusinessRoadblocks comes out false, and clientEntity is null because the reply has no
        // client section.
        assertFalse(accounts.hasBusinessRoadblocks)
        assertNull(accounts.clientEntity)
        with(accounts.billingEntity) {
            // "weird" becomes UNKNOWN. The missing pending plan becomes PricingPlan.NULL and the
            // missing total becomes 0.
            assertEquals(BillingEntity.Status.UNKNOWN, billingStatus)
            assertEquals(PricingPlan.PLUS, pricingPlan)
            assertEquals(PricingPlan.NULL, pendingPricingPlan)
            assertEquals(2, freeWithdrawalsLeft)
            assertEquals(0, totalFreeWithdrawals)
        }
        // Accounts keep their reply order, so the first one destructured is the business account.
        val (business, personal) = accounts.accountEntities!!
        assertEquals(AccountType.BUSINESS, business.accountType)
        assertEquals(CurrencyCode.EUR, business.currency)
        assertEquals(AccountStatus.ACTIVE, business.status)
        assertEquals(BigDecimal("12.50"), business.availableBalance)
        // The second account has no type, currency, status or number, so it gets UNKNOWN, GBP,
        // UNKNOWN and "". Its "n/a" balance becomes null rather than zero.
        assertEquals(AccountType.UNKNOWN, personal.accountType)
        assertEquals(CurrencyCode.GBP, personal.currency)
        assertEquals(AccountStatus.UNKNOWN, personal.status)
        assertNull(personal.availableBalance)
        assertEquals("", personal.accountNumber)

        val company = accounts.businesses!!.single()
        // "in_review" maps to the IN_REVIEW constant, and a null billing stays null.
        assertEquals(NotificationActionReceiver.IN_REVIEW, company.businessStatus)
        assertEquals("Acme", company.businessProfile!!.companyName)
        assertNull(company.billing)
    }
}
