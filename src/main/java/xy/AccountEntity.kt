package xy

import domain.AisAccountEntity
import entity.AccountReferenceEntity
import entity.JointAccountOwnersEntity
import money.MonetaryAmountEntity

/** An account the customer can pay an open-banking payment from. */
data class AccountEntity(
    val uuid: String,
    val account_type: AisAccountEntity.AccountType?,
    val account_name: String?,
    val currency: String,
    val balance: MonetaryAmountEntity,
    val has_sufficient_balance: Boolean,
    val remaining_balance: MonetaryAmountEntity,
    val joint_account_owners: JointAccountOwnersEntity?,
    val business_name: String?,
    val account_reference: AccountReferenceEntity?
)
