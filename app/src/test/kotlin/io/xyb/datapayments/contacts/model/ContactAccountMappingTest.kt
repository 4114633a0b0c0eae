/*
 * Reads contact and contact account replies through Moshi and checks which entity toEntity builds.
 * The account's type text chooses the mapping. legacy gives a LegacyContactAccountEntity with
 * fixed routing fields, and dynamic gives a DynamicContactAccountEntity that holds its details in
 * a coordinates map. A dynamic account without coordinates makes toEntity throw. Unknown status or
 * enum text becomes UNKNOWN or null, depending on the field.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import contactdomain.LegacyContactAccountEntity
import contactdomain.LegacyContactAccountEntity.AccountKind
import contactdomain.LegacyContactAccountEntity.AccountStatus
import contactdomain.LegacyContactAccountEntity.ContactAccountType
import contactentity.DynamicContactAccountEntity
import h60.ContactEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class ContactAccountMappingTest {

    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()

    /**
     * One ContactAccountLegacy adapter reads both legacy and dynamic accounts; the entity type is
     * chosen only later, in toEntity.
     */
    private val adapter = moshi.adapter(ContactAccountLegacy::class.java)

    @Test
    fun `contact list reply maps each contact with its accounts`() {
        val reply = moshi.adapter(ContactResponse::class.java).fromJson(
            """{"contact_list":[{"contact_id":1,"type_enum":"PERSONAL","first_name":"Ann","cop_result":"close_match",""" +
                """"phoneContact":{"name":"Ann","hashes":["h1"]},""" +
                """"accounts":[{"contact_account_id":3,"type":"legacy","currency":"GBP"}]}],"status":"success"}"""
        )!!.toEntity()

        val contact = reply.contacts!!.single()
        // The lower-case close_match maps to CLOSE_MATCH.
        assertEquals(ContactEntity.CopResult.CLOSE_MATCH, contact.copResult)
        assertEquals(listOf("h1"), contact.phoneContact!!.hashes)
        // An account of type legacy becomes a LegacyContactAccountEntity inside the contact list
        // too.
        assertTrue(contact.accounts!!.single() is LegacyContactAccountEntity)
        assertEquals("success", reply.status)
    }

    @Test
    fun `a legacy account keeps its fixed fields and drops an unknown identification type`() {
        val account = adapter.fromJson(
            """{"contact_account_id":3,"status":"active","account_number":"12345678","type":"legacy",""" +
                """"currency":"GBP","routing_code1_type":"SORT_CODE","routing_code1":"040004",""" +
                """"receiver_identification_type":"library_card","receiver_identification_value":"X1"}"""
        )!!.toEntity() as LegacyContactAccountEntity

        assertEquals(AccountStatus.ACTIVE, account.status)
        assertEquals(AccountKind.LEGACY, account.type)
        // No account type field is sent, so contactAccountType is the enum constant NULL, not a
        // Kotlin null.
        assertEquals(ContactAccountType.NULL, account.contactAccountType)
        assertEquals(LegacyContactAccountEntity.RoutingCodeType.SORT_CODE, account.routingCode1Type)
        // library_card is not a known identification type and becomes null instead of UNKNOWN.
        assertNull(account.receiverIdentificationType)
    }

    @Test
    fun `a dynamic account is keyed by its coordinates`() {
        // Upper-case DYNAMIC selects the dynamic mapping, and the status gone is not a known
        // status.
        val account = adapter.fromJson(
            """{"contact_account_id":4,"status":"gone","type":"DYNAMIC","currency":"INR",""" +
                """"coordinates":{"ifsc":"HDFC0001","account_number":"998877"},"primary_coordinates":["account_number"]}"""
        )!!.toEntity() as DynamicContactAccountEntity

        // An unknown status becomes UNKNOWN, unlike an unknown identification type, which becomes
        // null.
        assertEquals(AccountStatus.UNKNOWN, account.status)
        assertEquals(AccountKind.DYNAMIC, account.type)
        // The coordinates object becomes a map keyed by field name.
        assertEquals("HDFC0001", account.coordinates["ifsc"])
    }

    @Test
    fun `a legacy account whose payee flag is null reads and writes`() {
        val account = adapter.fromJson(
            """{"contact_account_id":6,"type":"legacy","currency":"GBP","has_pps_payee_enabled":null}"""
        )!!

        assertNull(account.hasPpsPayeeEnabled)
        // Writing the account back out succeeds with the null flag; only the id is checked in the
        // output.
        assertTrue(adapter.toJson(account).contains("\"contact_account_id\":6"))
    }

    /**
     * Lower-case dynamic still selects the dynamic mapping, which throws IllegalStateException
     * when coordinates are absent.
     */
    @Test(expected = IllegalStateException::class)
    fun `a dynamic account without coordinates is rejected`() {
        adapter.fromJson("""{"contact_account_id":5,"type":"dynamic","currency":"INR"}""")!!.toEntity()
    }
}
