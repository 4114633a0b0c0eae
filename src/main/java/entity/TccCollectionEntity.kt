/*
 * A required fee with an optional subscription and an optional selected account.
 */
package entity

import tccdomain.TccFeeEntity

data class TccCollectionEntity(
    val fee: TccFeeEntity,
    val subscription: TccSubscriptionEntity?,
    val selectedAccount: TccSelectedAccountEntity?
)
