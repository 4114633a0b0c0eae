/*
 * The customer's saved contacts, kept by the backend: the list, one contact or account, adding, changing and removing
 * them, a payment to a contact's account; and the phone book's contacts, matched to them through hashes.
 */
package l60

import contactentity.ContactAccountEntity
import domain.VerifyContactAccountEntity
import h60.ContactEntity
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import k60.ContactResponseEntity
import k60.CreateContactAccountRequest
import k60.CreateContactRequest
import k60.PhoneContactEntity
import k60.UpdateContactRequest
import payment.PaymentCalculationEntity
import t20.Result
import violationentity.DynamicContactViolationEntity
import y60.PaymentEntity
import y60.PaymentResult
import contactentity.ContactResponseEntity as ContactReply

interface ContactsRepository {
    suspend fun getContactById(contactId: Long): Result<ContactEntity>

    suspend fun updateContactAccount(updateContactAccountRequest: UpdateContactAccountRequest?): Result<ContactUpdate>

    suspend fun fetchContacts(): Result<ContactResponseEntity>

    /** The customer's personal contacts (no businesses, not themselves). */
    suspend fun fetchUserContacts(): Result<ContactResponseEntity>

    /** The phone book's contacts, each with the hashes of its numbers read in [defaultRegion]. */
    suspend fun fetchPhoneContacts(defaultRegion: String): Result<List<PhoneContactEntity>>

    /** The contacts sharing a hash with [hashes]. */
    suspend fun fetchByHashes(hashes: List<String>?): Result<List<ContactEntity>>

    suspend fun getContactByAccount(accountId: Long): Result<ContactEntity>

    suspend fun getAccount(accountId: Long): Result<ContactAccountEntity>

    /** Verifies a contact's account with the [code] its owner was given. */
    suspend fun fetchAccountByCode(accountId: Long, code: String?): Result<VerifyContactAccountEntity>

    suspend fun createContact(email: String?, fullName: String?, phonePrefix: String?, phoneNumber: String?, currency: String?): Result<ContactReply>

    suspend fun registerContact(
        email: String?,
        firstName: String?,
        lastName: String?,
        phonePrefix: String?,
        phoneNumber: String?,
        currency: String?
    ): Result<ContactReply>

    suspend fun createContact(createContactRequest: CreateContactRequest?, currencyFrom: String?, currencyTo: String?): Result<ContactReply>

    suspend fun createContactAccount(
        createContactAccountRequest: CreateContactAccountRequest?,
        contactPurpose: String?,
        selectedAccountNumber: String?
    ): Result<ContactReply>

    /** The contact as saved, or null when the backend saved nothing. */
    suspend fun updateContact(updateContactRequest: UpdateContactRequest?, accountNumber: String, currencyTo: String): ContactEntity?

    suspend fun deleteContact(contact: ContactEntity?): Result<Unit>

    suspend fun submitPayment(paymentEntity: PaymentEntity): Result<PaymentResult>

    /** What the payment would cost and bring in the contact's currency. */
    suspend fun getPayment(paymentEntity: PaymentEntity?): Result<PaymentCalculationEntity>

    suspend fun setHasOpened(hasOpened: Boolean)

    suspend fun hasContacts(): Boolean

    /** Forgets the contact list read last. */
    fun clearContacts()
}

/** The reply to a change: the contact as saved, or the fields the backend refused (nothing saved then). */
data class ContactUpdate(val contact: ContactEntity?, val violations: List<DynamicContactViolationEntity>)
