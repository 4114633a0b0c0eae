/*
 * A length in dp, turned into pixels for given resources.
 */
package ui

import android.content.res.Resources
import kotlin.math.roundToInt

class Dimension(val dp: Float) {
    fun toPixels(resources: Resources): Int = (dp * resources.displayMetrics.density).roundToInt()

    fun toPx(resources: Resources): Int = toPixels(resources)
}

object DimensionFactory {
    fun of(dp: Number) = Dimension(dp.toFloat())

    fun dp(dp: Number) = of(dp)
}
