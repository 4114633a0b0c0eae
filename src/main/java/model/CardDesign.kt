package model

import androidx.annotation.DrawableRes
import io.xyb.R

/**
 * The card designs a debit card is printed in, each with its face and back and the frame that
 * shows it: the shadowed card, the business card, the old UK card or the vertical card (its numbers
 * and expiry date are drawn over the picture).
 */
enum class CardDesign(@DrawableRes private val face: Int, private val frame: Frame) {
    SIMPLE(R.drawable.ill_card_design_simple, Frame.SHADOW),
    CLASSIC(R.drawable.ill_card_design_classic, Frame.SHADOW),
    PREMIUM(R.drawable.ill_card_design_premium, Frame.SHADOW),
    JOINT(R.drawable.ill_card_design_joint_left, Frame.SHADOW),
    BUSINESS(R.drawable.ill_card_design_business_vertical_2023, Frame.BUSINESS),
    OLD_UK(R.drawable.ill_card_design_classic, Frame.OLD_UK),
    LAPIS_V2(R.drawable.ill_card_design_lapis_v2, Frame.VERTICAL);

    private enum class Frame { SHADOW, BUSINESS, OLD_UK, VERTICAL }

    fun isShadow() = frame == Frame.SHADOW
    fun isBusiness() = frame == Frame.BUSINESS
    fun isOldUk() = frame == Frame.OLD_UK
    fun isLapisV2() = frame == Frame.VERTICAL

    fun withNumbersRes() = face
    fun withoutNumbersRes() = face
    fun obscuredRes() = face
    fun backRes() = R.drawable.ill_card_back

    /** The vertical card's numbers are drawn over the picture: greyed while obscured, lifted off its edge. */
    fun hasObscuredStyle() = isLapisV2()
    fun needsMarginAdjustment() = isLapisV2()
}
