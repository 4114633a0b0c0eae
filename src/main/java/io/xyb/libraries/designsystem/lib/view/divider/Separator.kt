/*
 * Fills itself with the theme's divider color and forces a fixed 10dp height, so it acts as a
 * thick horizontal band whose width follows the parent.
 */
package io.xyb.libraries.designsystem.lib.view.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import extensions.dpToPx
import extensions.resolveToColor
import theme.ColorRes

/**
 * a horizontal line view
 */
class Separator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        // The color is resolved once at construction, so a later theme change reaches the view
        // only if it is recreated.
        setBackgroundColor(context.resolveToColor(ColorRes.dividerColor))
    }

    /**
     * Replaces the parent's height spec, so the view measures as 10dp in pixels whatever height
     * the layout requests.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                10.dpToPx.toPixels(resources),
                MeasureSpec.EXACTLY,
            ),
        )
    }
}
