package h40

import domain.PossibleAccountEntity
import entitlement.AccountSelectionEntity

/** The account types the customer can choose from, the suggested one and the one already selected. */
data class TypeSelectionEntity(
    val possibleAccounts: List<PossibleAccountEntity>?,
    val suggestedAccount: AccountEntity,
    val selectedAccount: AccountSelectionEntity?
)
