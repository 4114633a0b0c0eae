/*
 * Contacts read from and changed on the backend through ContactsApi; failures come back as Result.Failure.
 */
package io.xyb.domainpayments.contact.data

import h60.ContactEntity
import io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import l60.ContactUpdate
import l60.ContactsRepository
import t20.Result

class ContactsRepositoryImpl @Inject constructor(private val api: ContactsApi) : ContactsRepository {

    override suspend fun getContactById(contactId: Long): Result<ContactEntity> = result {
        api.getContacts().toEntity().contactList.orEmpty().firstOrNull { it.id == contactId }
            ?: throw NoSuchElementException("No contact $contactId")
    }

    override suspend fun updateContactAccount(updateContactAccountRequest: UpdateContactAccountRequest?): Result<ContactUpdate> =
        result {
            val reply = api.updateContactAccount(requireNotNull(updateContactAccountRequest))
            ContactUpdate(reply.contact?.toEntity(), reply.violations.orEmpty().map { it.toEntity() })
        }

    private inline fun <T> result(block: () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
