package io.xyb.dataccounts

import account.AccountPermission
import consent.AccountAccessStatus
import consent.ResponseType
import domain.AisAccountEntity
import entity.AccountReferenceType
import entity.JointAccountOwnersEntity
import entity.TppEntity
import io.xyb.dataccounts.openbanking.decode.CreateConsentsDecodeResponse
import io.xyb.dataccounts.openbanking.decode.OBAISAccountDecode
import io.xyb.dataccounts.openbanking.decode.OBPISPaymentDecode
import io.xyb.dataccounts.openbanking.linkexternalaccount.OB2LinkedProvidersResponse
import io.xyb.domainaccounts.openbanking.linkexternalaccount.model.OB2LinkedProviderEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ty.LinkedAccountEntity

class OpenBankingDecodeTest : DataccountsApiTestBase() {

    private fun decode(json: String) =
        moshi.adapter(CreateConsentsDecodeResponse::class.java).fromJson(json)!!.toEntity()

    @Test
    fun `a payment consent request decodes into the payment it asks for`() {
        val entity = decode(
            """{"response_type":"pis","status":"success","data":{"session_id":null,
            "tpp":{"tpp_name":"Shop"},"account_access_status":"Active","customer_residency":"mars",
            "amount":{"amount":1250,"decimal_points":2,"currency":"GBP"},
            "creditor_account":{"name":"Shop Ltd","account_reference":{"type":"iban","iban":"GB00X"}},
            "accounts":[{"account_uuid":"a1","account_type":"business","account_name":"Main","currency":"GBP",
              "available_balance":{"amount":9000,"decimal_points":2,"currency":"GBP"},"has_sufficient_balance":true,
              "remaining_balance":{"amount":7750,"decimal_points":2,"currency":"GBP"},
              "joint_account_owners":{"current_joint_account_owner_name":"Ann"}},
             {"account_uuid":"a2","account_type":"savings","currency":"EUR",
              "available_balance":{"amount":1,"decimal_points":2,"currency":"EUR"},"has_sufficient_balance":false,
              "remaining_balance":{"amount":1,"decimal_points":2,"currency":"EUR"}}]}}"""
        )

        assertEquals(ResponseType.PIS, entity.responseType)

        val payment = moshi.adapter(OBPISPaymentDecode::class.java).fromJson(entity.data!!)!!.toEntity()
        assertEquals("", payment.sessionId)
        assertEquals(TppEntity("Shop", null), payment.tpp)
        assertEquals(AccountAccessStatus.ACTIVE, payment.accountAccessStatus)
        assertNull(payment.customerResidency)
        assertEquals(1250L, payment.amount.amount)
        assertEquals(AccountReferenceType.IBAN, payment.creditorAccount.accountReference!!.type)
        assertEquals(listOf(AisAccountEntity.AccountType.BUSINESS, null), payment.accounts.map { it.account_type })
        assertEquals(JointAccountOwnersEntity("Ann", ""), payment.accounts[0].joint_account_owners)
        assertEquals(7750L, payment.accounts[0].remaining_balance.amount)
    }

    @Test
    fun `an account access request keeps unknown permissions as UNKNOWN and an unknown type reads UNKNOWN`() {
        val entity = decode(
            """{"response_type":"AIS","data":{"session_id":"s1","re_authorization_date":"2026-01-05T10:00:00Z",
            "permissions":["readbalances","Teleport"],
            "accounts":[{"account_uuid":"a1","currency":"GBP","permissions":["MakePayments","x"]}]}}"""
        )
        assertEquals(ResponseType.AIS, entity.responseType)

        val info = moshi.adapter(OBAISAccountDecode::class.java).fromJson(entity.data!!)!!.toEntity()
        assertEquals(listOf(AccountPermission.READ_BALANCES, AccountPermission.UNKNOWN), info.permissions)
        assertNull(info.accountAccessStatus)
        assertNull(info.tpp)
        val account = info.accounts.single()
        assertNull(account.accountType)
        assertEquals(
            listOf(domain.AccountPermission.MAKE_PAYMENTS, domain.AccountPermission.UNKNOWN),
            account.permissions
        )

        assertEquals(ResponseType.UNKNOWN, decode("""{"response_type":"teleport","data":null}""").responseType)
    }

    @Test
    fun `linked providers map their status, permissions and accounts`() {
        val providers = moshi.adapter(OB2LinkedProvidersResponse::class.java).fromJson(
            """{"providers":[{"credentials_id":"c1","name":"Other Bank","status":"expired",
            "permissions":["ReadTransactions","Fly"],
            "accounts":[{"name":"Current","type":"checking","sort_code":"040004","bic":null},
                        {"name":"Card","type":"visa","bic":"OTHRGB22","sort_code":"040004"}]},
            {"credentials_id":"c2","name":"Third Bank"}]}"""
        )!!.toEntity().entities

        val (first, second) = providers
        assertEquals(OB2LinkedProviderEntity.LinkingStatus.EXPIRED, first.status)
        assertEquals(listOf(permission.AccountPermission.READ_TRANSACTIONS, permission.AccountPermission.UNKNOWN),
            first.permissions)
        assertEquals(listOf(LinkedAccountEntity.AccountType.CHECKING, LinkedAccountEntity.AccountType.UNKNOWN),
            first.accounts.map { it.type })
        assertEquals(listOf("040004", "OTHRGB22"), first.accounts.map { it.routingCode })
        assertNull(second.status)
        assertNull(second.permissions)
        assertEquals(emptyList<LinkedAccountEntity>(), second.accounts)
    }
}
