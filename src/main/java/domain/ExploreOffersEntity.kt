package domain

/** The sections of the explore screen. */
data class ExploreOffersEntity(val sections: List<ViewAction>)
