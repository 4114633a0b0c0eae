package io.xyb.features.pricing

import io.xyb.R

/** View ids of the pricing views. */
object PricingIds {
    val pager get() = R.id.pager
}
