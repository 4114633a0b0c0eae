/*
 * A saved contact as the contact screens show it: names, kind and the account being looked at.
 */
package zz0

import contactdomain.LegacyContactAccountEntity
import h60.ContactEntity
import io.xyb.libraries.contacts.ContactAccountItem
import io.xyb.libraries.contacts.ContactAccountItemLegacy

data class ContactItem(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val isBusiness: Boolean,
    val account: ContactAccountItem?,
) {
    companion object {
        /** The contact with its account [accountId] (its first account when that one is not held). */
        fun from(entity: ContactEntity, accountId: Long): ContactItem {
            val accounts = entity.accounts.orEmpty().filterIsInstance<LegacyContactAccountEntity>()
            val account = accounts.firstOrNull { it.accountId == accountId } ?: accounts.firstOrNull()
            return ContactItem(
                entity.id,
                entity.firstName,
                entity.lastName,
                entity.fullName,
                entity.contactType == ContactEntity.ContactType.BUSINESS,
                account?.let(ContactAccountItemLegacy::from),
            )
        }
    }
}
