/*
 * The customer's saved contacts, kept by the backend: read one, change one of its accounts.
 */
package l60

import h60.ContactEntity
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import t20.Result
import violationentity.DynamicContactViolationEntity

interface ContactsRepository {
    suspend fun getContactById(contactId: Long): Result<ContactEntity>

    suspend fun updateContactAccount(updateContactAccountRequest: UpdateContactAccountRequest?): Result<ContactUpdate>
}

/** The reply to a change: the contact as saved, or the fields the backend refused (nothing saved then). */
data class ContactUpdate(val contact: ContactEntity?, val violations: List<DynamicContactViolationEntity>)
