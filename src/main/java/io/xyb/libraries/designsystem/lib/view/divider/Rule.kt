/*
 * Fills itself with the theme's divider color and forces its height to exactly 1dp, while its
 * width follows the parent's measure spec as usual.
 */
package io.xyb.libraries.designsystem.lib.view.divider

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import extensions.dpToPx
import theme.ColorRes

/**
 * a horizontal line view
 */
class Rule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed down to the final color value; the
        // Boolean result is ignored, so a theme without the attribute leaves data at TypedValue's
        // initial 0.
        context.theme.resolveAttribute(ColorRes.dividerColor, typedValue, true)
        setBackgroundColor(typedValue.data)
    }

    /**
     * The parent's height spec is discarded, so any layout height becomes exactly 1dp in pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                1.dpToPx.toPixels(resources),
                MeasureSpec.EXACTLY,
            ),
        )
    }
}
