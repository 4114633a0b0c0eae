/*
 * Groups the fee with an optional subscription and an optional selected target account.
 */
package tccdomain

import entity.TccSelectedAccountEntity
import entity.TccSubscriptionEntity

data class TccCollectionEntity(
    val fee: TccFeeEntity,
    val subscription: TccSubscriptionEntity?,
    val selectedTargetAccount: TccSelectedAccountEntity?
)
