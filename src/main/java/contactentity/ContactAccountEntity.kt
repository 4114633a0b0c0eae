/*
 * Domain side of a contact's account (a legacy one with fixed fields, or a dynamic one keyed by
 * coordinates) and of a create or modify contact reply.
 */
package contactentity

import contactdomain.LegacyContactAccountEntity.AccountKind
import contactdomain.LegacyContactAccountEntity.AccountStatus
import contactdomain.LegacyContactAccountEntity.ContactAccountType
import entities.ContactMoneyRequestEntity
import entities.ContactTransactionEntity
import h60.ContactEntity

abstract class ContactAccountEntity

data class DynamicContactAccountEntity(
    val accountId: Long,
    val contactAccountType: ContactAccountType,
    val currency: String,
    val alias: String?,
    val status: AccountStatus,
    val transactions: ContactTransactionEntity?,
    val contactRequests: List<ContactMoneyRequestEntity>?,
    val bankName: String?,
    val type: AccountKind,
    val hasPpsPayeeEnabled: Boolean?,
    val secondaryIdentification: String?,
    val coordinates: Map<String, String>,
    val primaryCoordinates: List<String>?,
    val primaryCoordinatesFormat: List<String?>?
) : ContactAccountEntity()

data class ContactResponseEntity(
    val contact: ContactEntity?,
    val isAccountTypeMatch: Boolean?,
    val verifiedAccountName: String?,
    val shouldShowCopScreen: Boolean?,
    val status: String?,
    val message: Int?
)
