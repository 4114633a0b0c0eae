/*
 * Describes a contact's fixed-field account: its identifiers, routing codes, receiver
 * identification, address and activity. Nested enums cover the account's kind, status, type and
 * code kinds.
 */
package contactdomain

import contactentity.ContactAccountEntity
import entities.ContactMoneyRequestEntity
import entities.ContactTransactionEntity
import entity.AddressEntity

data class LegacyContactAccountEntity(
    val accountId: Long,
    val status: AccountStatus,
    val accountNumber: String?,
    val currency: String,
    val alias: String?,
    val contactAccountType: ContactAccountType,
    val bankName: String?,
    val type: AccountKind,
    val routingCode1Type: RoutingCodeType?,
    val routingCode1: String?,
    val routingCode2Type: RoutingCodeType?,
    val routingCode2: String?,
    val receiverIdentificationType: ReceiverIdentificationType?,
    val receiverIdentificationValue: String?,
    val address: AddressEntity?,
    val transactions: ContactTransactionEntity?,
    val contactRequests: List<ContactMoneyRequestEntity>?,
    val hasPpsPayeeEnabled: Boolean?,
    val secondaryIdentification: String?
) : ContactAccountEntity() {
    /**
     * DynamicContactAccountEntity imports this enum too, so an account of either class states
     * through it whether it is LEGACY or DYNAMIC.
     */
    enum class AccountKind { LEGACY, DYNAMIC }

    enum class AccountStatus { ACTIVE, PENDING, INACTIVE, UNKNOWN }

    /**
     * NULL is an ordinary constant, distinct from a Kotlin null.
     */
    enum class ContactAccountType { PERSONAL, BUSINESS, SAVINGS, NULL }

    enum class RoutingCodeType { SORT_CODE, BIC, ABA, IFSC, BSB }

    enum class ReceiverIdentificationType {
        PASSPORT,
        NATIONAL_ID,
        TAX_ID;

        companion object {
            /** The type named by [value], in any case; any other name is an IllegalArgumentException. */
            fun from(value: String): ReceiverIdentificationType = valueOf(value.uppercase())
        }
    }
}
