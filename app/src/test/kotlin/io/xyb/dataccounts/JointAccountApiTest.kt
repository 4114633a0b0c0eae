/*
 * Checks how joint-account replies convert to entities. The account helper builds each account's
 * JSON with a chosen number, currency and funds fragment. The test checks the request path, the
 * holders, the per-day funds map and the fallbacks for a null currency and missing values.
 */
package io.xyb.dataccounts

import ay.AccountTypes
import entity.JointAccountFundsEntity
import io.xyb.dataccounts.jointaccount.account.model.JointAccountGetAccountsRequest
import io.xyb.dataccounts.jointaccount.common.JointAccountApi
import q30.AccountType
import q30.CurrencyCode
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class JointAccountApiTest : DataccountsApiTestBase() {

    /**
     * currency is inserted raw, so callers pass a quoted string or null. funds is appended after
     * is_last_month, so it must be empty or start with a comma.
     */
    private fun account(number: String, currency: String, funds: String) =
        """{"account_type":"joint_personal","account_number":"$number","account_name":"Home",
        "yourself_account_holder":{"first_name":"Ann","last_name":"Lee","quaritec_reference":"r1"},
        "other_account_holders":[{"first_name":"Bob","last_name":"Lee","quaritec_reference":"r2"}],
        "account_created":"2026-01-05T10:00:00Z","currency":$currency,"currency_symbol":"£",
        "country_iso2":"GB","country":"United Kingdom","status":"ACTIVE","is_last_month":false$funds}"""

    @Test
    fun `joint accounts map their holders, funds by day and currency`() {
        reply(
            """{"status":"success","joint_accounts_data":{"joint_reference":"j1","accounts":[
            ${account("111", "\"eur\"", ""","funds":{"2026-01-05T00:00:00Z":{"account_balance":"10.00"}}""")},
            ${account("222", "null", "")}]}}"""
        )
        // The request carries a time-zone id.
        val data = api<JointAccountApi>().getJointAccounts(JointAccountGetAccountsRequest("Europe/London"))
            .execute().body()!!.toEntity().jointAccountDataEntity!!
        assertEquals("/client/joint-accounts/accounts", server.takeRequest().path)

        assertEquals("j1", data.jointReference)
        val (first, second) = data.accounts
        assertEquals(AccountType.JOINT_PERSONAL, first.accountType)
        assertEquals(CurrencyCode.EUR, first.currency)
        assertEquals(listOf("Bob"), first.otherAccountHolders.map { it.firstName })
        assertEquals(AccountTypes.AccountStatusType.ACTIVE, first.accountStatus)
        // The funds key is an RFC 3339 instant that parses to the Date shown, with epoch millis
        // 1767571200000. The entry keeps account_balance as the text "10.00", and its other two
        // fields are null.
        assertEquals(
            mapOf(Date(1767571200000L) to JointAccountFundsEntity("10.00", null, null)),
            first.funds
        )
        // A null currency falls back to GBP. Missing funds give an empty map, and a missing
        // account_uuid becomes "".
        assertEquals(CurrencyCode.GBP, second.currency)
        assertEquals(emptyMap<Date, JointAccountFundsEntity>(), second.funds)
        assertEquals("", second.accountUuid)
    }
}
