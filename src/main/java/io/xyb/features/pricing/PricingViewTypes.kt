package io.xyb.features.pricing

import io.xyb.R

/** View types of the pricing list items: the layout each item is drawn in. */
object PricingViewTypes {
    val ptPlanInfoMoreInfo get() = R.layout.pricing_list_item
}
