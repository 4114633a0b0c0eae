/*
 * AmountSlider is the array passed to obtainStyledAttributes; the other two values are indexes
 * into the resulting TypedArray.
 */
package styleables

import io.xyb.R

/** Styleable attributes of the amount slider. */
object StyleableAttrs {
    val AmountSlider: IntArray get() = R.styleable.AmountSlider
    val AmountSlider_trackWidth get() = R.styleable.AmountSlider_trackWidth
    val AmountSlider_progressColor get() = R.styleable.AmountSlider_progressColor
}
