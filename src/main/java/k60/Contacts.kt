/*
 * The contact types the contacts use case names, joined to the data layer's classes that hold them.
 */
package k60

typealias ContactResponseEntity = entities.ContactResponseEntity
typealias PhoneContactEntity = PhoneContact
typealias CreateContactRequest = io.xyb.datapayments.contacts.dynamic.model.CreateContactRequest
typealias CreateContactAccountRequest = io.xyb.datapayments.contacts.dynamic.model.CreateContactRequest
typealias UpdateContactAccountRequest = io.xyb.datapayments.contacts.dynamic.model.UpdateContactAccountRequest

/** A change of a contact's own details (names, e-mail); null fields stay as they are. */
data class UpdateContactRequest(
    val contactId: Long,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
