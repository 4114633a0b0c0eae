package domain

import explore.ExploreContentEntity
import explore.ExploreMainBannerEntity
import k30.ParameterisedMessageEntity

/** A section of the explore screen: its title, main banner and offers. */
data class ViewAction(
    val sectionTitle: ParameterisedMessageEntity,
    val mainBanner: ExploreMainBannerEntity?,
    val items: List<ExploreContentEntity>
)
