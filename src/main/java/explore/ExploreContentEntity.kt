package explore

import k30.ParameterisedMessageEntity

/** An offer shown on the explore screen. */
data class ExploreContentEntity(
    val title: ParameterisedMessageEntity,
    val subtitle: ParameterisedMessageEntity,
    val iconUrl: String,
    val linkUrl: String,
    val offerTag: String
)
