package z20

import pricing.NotificationActionReceiver

/** The pricing tier of each package and currency, null where the backend sent none. */
data class PricingEntity(
    val freeTierEur: NotificationActionReceiver?,
    val freeTierUK: NotificationActionReceiver?,
    val paidTierEU: NotificationActionReceiver?,
    val paidTierUK: NotificationActionReceiver?,
    val premiumTierEU: NotificationActionReceiver?,
    val premiumTierUK: NotificationActionReceiver?
)
