/*
 * Sits between callers and the contacts repository, mostly forwarding calls, with logic of its own
 * in three places. Payment submission clears the pending request before submitting and cancels it
 * after success. Contact-list loading can split contacts per phone, filter eligible ones and link
 * each to a phone-book entry with overlapping hashes. Single-contact lookups do the same linking.
 * Transformations run through mapResult, so an exception thrown while reshaping a successful
 * result becomes a Failure. The class keeps no mutable state of its own.
 */
package io.xyb.domainpayments.contact.usecase

import h60.ContactEntity
import k60.ContactResponseEntity
import k60.CreateContactAccountRequest
import k60.CreateContactRequest
import k60.PhoneContactEntity
import k60.UpdateContactAccountRequest
import k60.UpdateContactRequest
import l60.ContactsRepository
import e70.RequestRepository
import p30.GetSelectedAccountUseCase
import y60.PaymentEntity
import y60.PaymentResult
import t20.Result
import t20.combine
import t20.getOrNull
import t20.getOrThrow
import java.util.concurrent.CancellationException

class ContactsUseCase(
    private val repository: ContactsRepository,
    private val requestRepository: RequestRepository,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
) {

    /**
     * Thrown by updateContact when currencyTo is null, and also when the repository call yields
     * null.
     */
    class NoCurrencyException : Exception()

    /**
     * Used only by submitPayment, after a successful submission.
     */
    private fun cancelRequest(requestId: String) { requestRepository.cancelRequest(requestId) }
    suspend fun getAccount(accountId: Long) = repository.getAccount(accountId)
    suspend fun setHasOpened(hasOpened: Boolean) = repository.setHasOpened(hasOpened)
    suspend fun fetchByHashes(hashes: List<String>?) = repository.fetchByHashes(hashes)
    /**
     * The selected account must load, or getOrThrow throws before the repository is reached. A
     * null currencyTo throws NoCurrencyException before the repository call.
     */
    suspend fun updateContact(updateContactRequest: UpdateContactRequest?, currencyTo: String?) =
        getSelectedAccountUseCase().getOrThrow().accountNumber.let { accountNumber ->
            repository.updateContact(updateContactRequest, accountNumber, currencyTo ?: throw NoCurrencyException())
        } ?: throw NoCurrencyException()

    suspend fun updateContactAccount(updateContactAccountRequest: UpdateContactAccountRequest?) =
        repository.updateContactAccount(updateContactAccountRequest)

    suspend fun fetchAccountByCode(accountId: Long, code: String?) =
        repository.fetchAccountByCode(accountId, code)

    /**
     * The result is returned unchanged whether it succeeds or fails. Only the request side effects
     * depend on it.
     */
    suspend fun submitPayment(paymentEntity: PaymentEntity): Result<PaymentResult> {
        // The pending request is cleared before submitting, so this happens even if the submission
        // then fails.
        if (paymentEntity.requestId != null) {
            requestRepository.clearRequest()
        }
        val result = repository.submitPayment(paymentEntity)
        return if (result is Result.Success) {
            val requestId = paymentEntity.requestId
            // The request is cancelled only after a Success, so a failed payment leaves the
            // request in place for retry.
            if (requestId != null) {
                cancelRequest(requestId)
            }
            result
        } else {
            result
        }
    }

    suspend fun getPayment(paymentEntity: PaymentEntity?) =
        repository.getPayment(paymentEntity)

    /**
     * This overload and the one taking a CreateContactRequest differ only in parameter types. Both
     * forward unchanged.
     */
    suspend fun createContact(
        email: String?,
        fullName: String?,
        phonePrefix: String?,
        phoneNumber: String?,
        currency: String?
    ) = repository.createContact(
        email,
        fullName,
        phonePrefix,
        phoneNumber,
        currency
    )

    suspend fun createContactAccount(
        createContactAccountRequest: CreateContactAccountRequest?,
        contactPurpose: String?,
        selectedAccountNumber: String?
    ) = repository.createContactAccount(
        createContactAccountRequest,
        contactPurpose,
        selectedAccountNumber
    )

    suspend fun createContact(
        createContactRequest: CreateContactRequest?,
        currencyFrom: String?,
        currencyTo: String?
    ) = repository.createContact(
        createContactRequest,
        currencyFrom,
        currencyTo
    )

    suspend fun registerContact(
        email: String?,
        firstName: String?,
        lastName: String?,
        phonePrefix: String?,
        phoneNumber: String?,
        currency: String?
    ) = repository.registerContact(
        email,
        firstName,
        lastName,
        phonePrefix,
        phoneNumber,
        currency
    )

    /**
     * 依次拉取个人联系人与手机通讯录，按 hashes 交集把 phoneContact 嫁接到联系人上。
     */
    suspend fun loadContactsWithPhones(
        defaultRegion: String
    ): Result<ContactResponseEntity> {
        // The two fetches run one after the other, not concurrently. The phone fetch runs even
        // when the contact fetch has failed.
        val contactsResult = repository.fetchUserContacts()
        val phonesResult = repository.fetchPhoneContacts(defaultRegion)
        return combine(contactsResult, phonesResult).mapResult { pair ->
            val response = pair.first
            val phoneContacts = pair.second
            // Null contacts become an empty list here, so a successful response always carries a
            // non-null list.
            response.copy(contacts = attachPhoneContacts(response.contacts.orEmpty(), phoneContacts))
        }
    }

    /**
     * 为列表中每个联系人按 hashes 交集匹配手机联系人（取最后一个命中项）；
     * YOURSELF 或 hashes 为空时 phoneContact 为 null。
     */
    private fun attachPhoneContacts(
        readyContacts: List<ContactEntity>,
        phoneContacts: List<PhoneContactEntity>
    ): List<ContactEntity> = readyContacts.map { c ->
        val hashes = c.hashes
        // The last matching phone contact wins, unlike attachPhoneContact, which takes the first.
        // For hashes [a, b] with phone contacts P1[a] and P2[b], this picks P2.
        val phone = if (c.contactType == ContactEntity.ContactType.YOURSELF || hashes.isNullOrEmpty()) null
        else phoneContacts.lastOrNull { pc -> hashes.any { it in pc.hashes } }
        c.copy(phoneContact = phone)
    }

    suspend fun loadContacts(): Result<ContactResponseEntity> {
        return repository.fetchContacts()
            .mapResult {
                expandContacts(it)
            }
    }

    /**
     * Returns the raw response without splitting by phone, unlike loadContacts.
     */
    suspend fun fetchContacts() = repository.fetchContacts()

    /**
     * 拆分后的联系人列表，再拉手机通讯录并按 hashes 交集匹配 phone。
     */
    suspend fun loadContactsAndPhones(defaultRegion: String): Result<ContactResponseEntity> {
        // Splitting happens before the phone match, so each single-phone card is matched on its
        // own, using the hashes it copied from its source.
        val contactsResult = repository.fetchContacts().mapResult { expandContacts(it) }
        val phonesResult = repository.fetchPhoneContacts(defaultRegion)
        return combine(contactsResult, phonesResult).mapResult { pair ->
            val expanded = pair.first
            val phoneContacts = pair.second
            expanded.copy(contacts = attachPhoneContacts(expanded.contacts.orEmpty(), phoneContacts))
        }
    }

    /**
     * 仅拉个人联系人，不匹配 phone。
     */
    suspend fun loadUserContacts() = repository.fetchUserContacts()

    /**
     * 只保留符合条件的联系人，不匹配 phone。
     */
    suspend fun loadEligibleContacts(): Result<ContactResponseEntity> =
        repository.fetchContacts().mapResult { response ->
            response.copy(contacts = response.contacts?.filter { isEligible(it) })
        }

    /**
     * 只保留符合条件的联系人，再拉手机通讯录并按 hashes 交集匹配 phone。
     */
    suspend fun loadFilteredContacts(defaultRegion: String): Result<ContactResponseEntity> {
        val contactsResult = repository.fetchContacts()
        val phonesResult = repository.fetchPhoneContacts(defaultRegion)
        return combine(contactsResult, phonesResult).mapResult { pair ->
            val response = pair.first
            val phoneContacts = pair.second
            val readyContacts = response.contacts
                ?.filter { isEligible(it) }
                .orEmpty()
            response.copy(contacts = attachPhoneContacts(readyContacts, phoneContacts))
        }
    }

    /**
     * A contact qualifies through either branch. Example: an unverified contact named "A" "B"
     * passes on names, while a verified BUSINESS contact with no last name fails both.
     */
    private fun isEligible(c: ContactEntity): Boolean {
        val isPersonal = c.isVerified &&
            c.contactType != ContactEntity.ContactType.YOURSELF &&
            c.contactType != ContactEntity.ContactType.BUSINESS
        val hasName = !c.firstName.isNullOrEmpty() && !c.lastName.isNullOrEmpty()
        return isPersonal || hasName
    }

    /** 按 phones 把每个联系人拆成多张卡（每项一张）；phones 为 null 的原样保留，为空列表的不保留 */
    private fun splitPhones(contacts: List<ContactEntity>): List<ContactEntity> =
        contacts.flatMap { c ->
            val phones = c.phones
            // A contact with phones [p1, p2] becomes two copies holding [p1] and [p2]. An empty
            // list maps to nothing, so that contact disappears.
            if (phones == null) listOf(c)
            else phones.map { c.copy(phones = listOf(it)) }
        }

    /** 对 response 中的联系人做拆分；contacts 为 null 时原样返回 */
    private fun expandContacts(response: ContactResponseEntity): ContactResponseEntity {
        val contacts = response.contacts ?: return response
        return response.copy(contacts = splitPhones(contacts))
    }

    suspend fun getContactByAccount(accountId: Long) = repository.getContactByAccount(accountId)
    suspend fun getContactById(contactId: Long) = repository.getContactById(contactId)

    /** 按账户取单个联系人，并用手机通讯录嫁接 phoneContact */
    suspend fun getAccountContact(accountId: Long, defaultRegion: String): Result<ContactEntity> {
        // A failed phone fetch is swallowed and treated as no phones, so the contact still loads,
        // with a null phoneContact. The phone book is fetched before the contact.
        val phones = repository.fetchPhoneContacts(defaultRegion).getOrNull().orEmpty()
        return getContactByAccount(accountId).mapResult { attachPhoneContact(it, phones) }
    }

    /** 按 id 取单个联系人，并用手机通讯录嫁接 phoneContact */
    suspend fun getContactWithPhoneById(contactId: Long, defaultRegion: String): Result<ContactEntity> {
        val phones = repository.fetchPhoneContacts(defaultRegion).getOrNull().orEmpty()
        return repository.getContactById(contactId).mapResult { c -> attachPhoneContact(c, phones) }
    }

    /** 绑定第一个与 hashes 有交集的手机联系人；YOURSELF 或无命中时 phoneContact 为 null */
    private fun attachPhoneContact(c: ContactEntity, phones: List<PhoneContactEntity>): ContactEntity {
        val hashes = c.hashes
        // The YOURSELF and empty-hashes checks sit inside the predicate, so they are re-evaluated
        // for each phone contact. The outcome matches attachPhoneContacts apart from
        // first-versus-last selection.
        val phone = phones.firstOrNull { pc ->
            c.contactType != ContactEntity.ContactType.YOURSELF &&
                !hashes.isNullOrEmpty() &&
                hashes.any { it in pc.hashes }
        }
        return c.copy(phoneContact = phone)
    }

    /** 成功时转换结果值，转换抛出的异常（取消除外）转为失败；失败原样返回 */
    private inline fun <T, R> Result<T>.mapResult(transform: (T) -> R): Result<R> = when (this) {
        is Result.Success -> try {
            Result.Success(transform(value))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // turning into a Failure.
            throw e
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        is Result.Failure -> this
    }

    suspend fun hasContacts(): Boolean = repository.hasContacts()
    /**
     * Not a suspend function, unlike the other repository forwards here.
     */
    fun clearContacts() = repository.clearContacts()
    suspend fun deleteContact(contact: ContactEntity?) =
        repository.deleteContact(contact)
}
