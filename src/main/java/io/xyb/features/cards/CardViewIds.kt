package io.xyb.features.cards

import io.xyb.R

/** View ids of the flippable card. */
object CardViewIds {
    val flCardBackSide get() = R.id.fl_card_back_side
    val flCardFrontSide get() = R.id.fl_card_front_side
    val frontSideOnlyView get() = R.id.front_side_only_view
}
