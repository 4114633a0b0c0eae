/*
 * A contact's account as the contact screens show it; the legacy kind has fixed fields (number and codes).
 */
package io.xyb.libraries.contacts

import contactdomain.LegacyContactAccountEntity
import contactdomain.LegacyContactAccountEntity.ContactAccountType
import contactdomain.LegacyContactAccountEntity.RoutingCodeType
import contactmodel.ContactAccount

/**
 * Adds an id and optional details to ContactAccount and declares currency abstract again for the
 * rows.
 */
abstract class ContactAccountItem : ContactAccount {
    abstract val id: Long
    abstract override val currency: String
    abstract val details: String?
}

/**
 * A legacy account holds a number and up to two routing codes, each with its own type.
 */
data class ContactAccountItemLegacy(
    override val id: Long,
    override val currency: String,
    val accountNumber: String?,
    override val accountType: ContactAccountType?,
    override val alias: String?,
    override val details: String?,
    val primaryCode: String?,
    val primaryCodeType: RoutingCodeType?,
    val secondaryCode: String?,
    val secondaryCodeType: RoutingCodeType?,
) : ContactAccountItem() {
    companion object {
        /**
         * The arguments are positional, so their order must follow the constructor: details takes
         * bankName, the primary code takes routingCode1 and the secondary code takes routingCode2.
         */
        fun from(entity: LegacyContactAccountEntity) = ContactAccountItemLegacy(
            entity.accountId,
            entity.currency,
            entity.accountNumber,
            entity.contactAccountType,
            entity.alias,
            entity.bankName,
            entity.routingCode1,
            entity.routingCode1Type,
            entity.routingCode2,
            entity.routingCode2Type,
        )
    }
}
