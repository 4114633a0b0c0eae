/*
 * A tier's optional incoming FX subscription fee.
 */
package domain

import v10.Fee2

data class SubscriptionsEntity(
    val incomingFxSubscription: Fee2?
)
