/*
 * A contact's account as the contact screens show it; the legacy kind has fixed fields (number and codes).
 */
package io.xyb.libraries.contacts

import contactdomain.LegacyContactAccountEntity

abstract class ContactAccountItem {
    abstract val id: Long
    abstract val currency: String
}

data class ContactAccountItemLegacy(
    override val id: Long,
    override val currency: String,
    val accountNumber: String?,
    val accountType: String?,
    val alias: String?,
    val details: String?,
    val primaryCode: String?,
    val primaryCodeType: String?,
    val secondaryCode: String?,
    val secondaryCodeType: String?,
) : ContactAccountItem() {
    companion object {
        fun from(entity: LegacyContactAccountEntity) = ContactAccountItemLegacy(
            entity.accountId,
            entity.currency,
            entity.accountNumber,
            entity.contactAccountType.name,
            entity.alias,
            entity.bankName,
            entity.routingCode1,
            entity.routingCode1Type?.name,
            entity.routingCode2,
            entity.routingCode2Type?.name,
        )
    }
}
