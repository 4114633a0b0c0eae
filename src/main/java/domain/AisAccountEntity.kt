/*
 * An account record with its type, name, reference, currency, joint owners, business name and
 * permissions; only uuid and currency are non-null.
 */
package domain

import entity.AccountReferenceEntity
import entity.JointAccountOwnersEntity

data class AisAccountEntity(
    val accountUuid: String,
    val accountType: AccountType?,
    val accountName: String?,
    val accountReference: AccountReferenceEntity?,
    val currency: String,
    val jointAccountOwners: JointAccountOwnersEntity?,
    val businessName: String?,
    val permissions: List<AccountPermission>?
) {
    /**
     * Nullable in the record, so a missing type is allowed.
     */
    enum class AccountType { PERSONAL, BUSINESS, JOINT_PERSONAL }
}
