/*
 * Holds the flippable card's corner radius and flip-icon position ratios as dimension resource
 * ids, which callers resolve themselves.
 */
package io.xyb.features.cards

import io.xyb.R

/** Dimensions of the flippable card. */
object CardFlipResources {
    val cardCornerRadius get() = R.dimen.card_corner_radius
    val flipIconXRatio get() = R.dimen.card_flip_icon_x_ratio
    val flipIconYRatio get() = R.dimen.card_flip_icon_y_ratio
}
