package explore

import k30.ParameterisedMessageEntity

/** The main banner of an explore section. */
data class ExploreMainBannerEntity(
    val title: ParameterisedMessageEntity,
    val subtitle: ParameterisedMessageEntity,
    val pillTitle: ParameterisedMessageEntity,
    val iconUrl: String,
    val linkUrl: String,
    val bgColor: String,
    val offerTag: String
)
