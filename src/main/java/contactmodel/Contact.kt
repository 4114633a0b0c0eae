/*
 * A saved contact as the payments lists show it: names, avatar, kind, accounts and state.
 */
package contactmodel

import contactdomain.LegacyContactAccountEntity.ContactAccountType
import h60.ContactEntity
import io.xyb.libraries.contacts.PhoneContactItem

data class Contact(
    val name: String?,
    val displayName: String?,
    val description: String?,
    val type: ContactEntity.ContactType?,
    val avatarColor: Int?,
    val phoneContact: PhoneContactItem?,
    val accounts: List<ContactAccount>?,
    val linkedAccount: ContactAccount?,
    val isInstant: Boolean,
    val isInactive: Boolean,
)

/** One of a contact's accounts. */
interface ContactAccount {
    val currency: String
    val alias: String?
    val accountType: ContactAccountType?
}
