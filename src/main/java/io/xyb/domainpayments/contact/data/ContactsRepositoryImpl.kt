/*
 * Contacts read from and changed on the backend through ContactsApi, the contact list kept until cleared, and the
 * phone book read from the device; failures come back as Result.Failure.
 */
package io.xyb.domainpayments.contact.data

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.telephony.PhoneNumberUtils
import contactdomain.LegacyContactAccountEntity
import contactentity.ContactAccountEntity
import contactentity.DynamicContactAccountEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import h60.ContactEntity
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import io.xyb.datapayments.payment.model.CalculatePaymentRequest
import io.xyb.datapayments.payment.model.PaymentRequest
import io.xyb.datapayments.payment.remote.PaymentApi
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import k60.ContactResponseEntity
import k60.CreateContactAccountRequest
import k60.CreateContactRequest
import k60.PhoneContactEntity
import k60.UpdateContactRequest
import l60.ContactUpdate
import l60.ContactsRepository
import t20.Result
import t20.resultOf
import y60.PaymentEntity

@Singleton
class ContactsRepositoryImpl @Inject constructor(
    private val api: ContactsApi,
    private val paymentApi: PaymentApi,
    @ApplicationContext private val context: Context,
) : ContactsRepository {
    /** The contact list read last, until [clearContacts]. */
    @Volatile
    private var contacts: List<ContactEntity>? = null

    /**
     * Fetches the full list on every call instead of using the cache, then picks by id; an unknown
     * id throws NoSuchElementException inside resultOf.
     */
    override suspend fun getContactById(contactId: Long): Result<ContactEntity> = resultOf {
        api.getContacts().toEntity().contacts.orEmpty().firstOrNull { it.id == contactId }
            ?: throw NoSuchElementException("No contact $contactId")
    }

    override suspend fun updateContactAccount(updateContactAccountRequest: UpdateContactAccountRequest?): Result<ContactUpdate> =
        resultOf {
            // A null request fails requireNotNull with IllegalArgumentException inside resultOf,
            // before the backend is called.
            val reply = api.updateContactAccount(requireNotNull(updateContactAccountRequest))
            // The contact may be null, and null violations become an empty list.
            ContactUpdate(reply.contact?.toEntity(), reply.violations.orEmpty().map { it.toEntity() })
        }

    override suspend fun fetchContacts(): Result<ContactResponseEntity> = resultOf {
        // The only fetch that fills the cache. An absent list is stored as empty, so hasContacts
        // afterwards treats the contacts as known and empty without fetching again.
        api.getContacts().toEntity().also { contacts = it.contacts.orEmpty() }
    }

    override suspend fun fetchUserContacts(): Result<ContactResponseEntity> = resultOf {
        // Keeps only PERSONAL contacts and does not touch the cache; a null list stays null.
        api.getContacts().toEntity().let { reply ->
            reply.copy(contacts = reply.contacts?.filter { it.contactType == ContactEntity.ContactType.PERSONAL })
        }
    }

    /**
     * Reading the phone book needs the READ_CONTACTS permission; without it the query throws
     * inside resultOf.
     */
    override suspend fun fetchPhoneContacts(defaultRegion: String): Result<List<PhoneContactEntity>> = resultOf {
        // Keyed by device contact id in first-seen order, so several numbers of one contact merge
        // into a single entry.
        val byContact = linkedMapOf<Long, PhoneContactEntity>()
        // The projection order fixes the column indices used below: 0 is the id, 1 the display
        // name, 2 the number. A null cursor yields an empty list.
        context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)
            ?.use { row ->
                while (row.moveToNext()) {
                    // The region is upper-cased, so "gb" works like "GB". Numbers that cannot be
                    // formatted to E.164 are skipped, and a contact with no valid number never
                    // enters the map.
                    val number = PhoneNumberUtils.formatNumberToE164(row.getString(2).orEmpty(), defaultRegion.uppercase()) ?: continue
                    val known = byContact[row.getLong(0)]
                    // Each row appends the hash of its number to that contact's list, and the name
                    // comes from the latest row; a contact with two valid numbers ends with two
                    // hashes, and a repeated number adds its hash twice.
                    byContact[row.getLong(0)] = PhoneContactEntity(row.getString(1), known?.hashes.orEmpty() + hash(number))
                }
            }
        byContact.values.toList()
    }

    override suspend fun fetchByHashes(hashes: List<String>?): Result<List<ContactEntity>> = resultOf {
        // Keeps the contacts that share at least one hash with the given list; a null list matches
        // nothing.
        api.getContacts().toEntity().contacts.orEmpty().filter { contact -> contact.hashes.orEmpty().any { it in hashes.orEmpty() } }
    }

    override suspend fun getContactByAccount(accountId: Long): Result<ContactEntity> = resultOf {
        // Returns the first contact that owns an account with this id, or throws
        // NoSuchElementException.
        api.getContacts().toEntity().contacts.orEmpty().firstOrNull { contact -> contact.accounts.orEmpty().any { it.id == accountId } }
            ?: throw NoSuchElementException("No contact with account $accountId")
    }

    override suspend fun getAccount(accountId: Long): Result<ContactAccountEntity> = resultOf {
        // Uses the private id extension below, so accounts of other kinds have a null id and never
        // match.
        api.getContacts().toEntity().contacts.orEmpty().flatMap { it.accounts.orEmpty() }.firstOrNull { it.id == accountId }
            ?: throw NoSuchElementException("No account $accountId")
    }

    override suspend fun fetchAccountByCode(accountId: Long, code: String?) = resultOf {
        api.verifyContactAccount(mapOf("contact_account_id" to accountId, "code" to code)).toEntity()
    }

    /**
     * Adds full_name to the shared contact fields; this overload and registerContact differ only
     * in the name keys.
     */
    override suspend fun createContact(email: String?, fullName: String?, phonePrefix: String?, phoneNumber: String?, currency: String?) =
        resultOf { api.createContact(newContact(email, phonePrefix, phoneNumber, currency) + ("full_name" to fullName)).toEntity() }

    override suspend fun registerContact(
        email: String?,
        firstName: String?,
        lastName: String?,
        phonePrefix: String?,
        phoneNumber: String?,
        currency: String?
    ) = resultOf {
        api.createContact(newContact(email, phonePrefix, phoneNumber, currency) + mapOf("first_name" to firstName, "last_name" to lastName))
            .toEntity()
    }

    /**
     * Despite its name, this overload adds an account through the account/create endpoint;
     * account_number is left out and only the currency pair is sent.
     */
    override suspend fun createContact(createContactRequest: CreateContactRequest?, currencyFrom: String?, currencyTo: String?) = resultOf {
        api.createContactAccount(requireNotNull(createContactRequest), null, currencyFrom, currencyTo).toEntity()
    }

    override suspend fun createContactAccount(
        createContactAccountRequest: CreateContactAccountRequest?,
        contactPurpose: String?,
        selectedAccountNumber: String?
    ) = resultOf {
        // contactPurpose replaces whatever the request carried, and the chosen account number goes
        // as a query parameter.
        val request = requireNotNull(createContactAccountRequest).copy(contactPurpose = contactPurpose)
        api.createContactAccount(request, selectedAccountNumber, null, null).toEntity()
    }

    /**
     * Not wrapped in resultOf: a null request or a failing call throws to the caller, and a reply
     * without a contact returns null.
     */
    override suspend fun updateContact(updateContactRequest: UpdateContactRequest?, accountNumber: String, currencyTo: String): ContactEntity? {
        val request = requireNotNull(updateContactRequest)
        return api.updateContact(
            mapOf(
                "contact_id" to request.contactId, "first_name" to request.firstName, "last_name" to request.lastName,
                "email" to request.email, "account_number" to accountNumber, "currency_to" to currencyTo,
            ),
        ).contact?.toEntity()
    }

    override suspend fun deleteContact(contact: ContactEntity?): Result<Unit> = resultOf {
        val id = requireNotNull(contact).id
        // A reply that is not a success throws its exception, so the cache is trimmed only after a
        // successful delete.
        api.deleteContact(mapOf("contact_id" to id)).let { if (!it.isSuccess) throw it.exception }
        // Removes the deleted id from the cached list without a new fetch; an empty cache stays
        // null.
        contacts = contacts?.filterNot { it.id == id }
    }

    override suspend fun submitPayment(paymentEntity: PaymentEntity) = resultOf {
        with(paymentEntity) {
            // contactAccountId is sent as a string, and the last five PaymentRequest arguments are
            // null.
            api.createPayment(
                PaymentRequest(accountNumber, amount, contactAccountId.toString(), conversionType, reference, requestId, null, null, null, null, null),
            ).toEntity()
        }
    }

    override suspend fun getPayment(paymentEntity: PaymentEntity?) = resultOf {
        // The quote goes through PaymentApi; a null entity fails inside resultOf.
        with(requireNotNull(paymentEntity)) {
            paymentApi.calculatePayment(CalculatePaymentRequest(accountNumber, amount, currencyFrom, currencyTo, conversionType, null, null)).toEntity()
        }
    }

    override suspend fun setHasOpened(hasOpened: Boolean) {
        // Stored in the "contacts" preferences file; apply() writes to disk in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(HAS_OPENED, hasOpened).apply()
    }

    override suspend fun hasContacts(): Boolean =
        !(contacts ?: (fetchContacts() as? Result.Success)?.value?.contacts).isNullOrEmpty()

    override fun clearContacts() {
        // The next hasContacts call fetches again.
        contacts = null
    }

    private fun newContact(email: String?, phonePrefix: String?, phoneNumber: String?, currency: String?) =
        mapOf("email" to email, "mobile_prefix" to phonePrefix, "mobile_number" to phoneNumber, "currency" to currency)

    /**
     * Only the two known account kinds expose an id; any other kind yields null.
     */
    private val ContactAccountEntity.id: Long?
        get() = when (this) {
            is LegacyContactAccountEntity -> accountId
            is DynamicContactAccountEntity -> accountId
            else -> null
        }

    /**
     * SHA-256 of the number's UTF-8 bytes as 64 lowercase hex characters; %02x pads each byte to
     * two digits, so byte 0x0a becomes "0a".
     */
    private fun hash(number: String): String =
        MessageDigest.getInstance("SHA-256").digest(number.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val PREFERENCES = "contacts"
        const val HAS_OPENED = "has_opened"
    }
}
