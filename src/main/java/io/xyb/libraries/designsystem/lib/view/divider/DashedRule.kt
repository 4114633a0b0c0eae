/*
 * Paints a drawable as its background and forces its own height to exactly 2dp, whatever the
 * layout asks for, while its width follows the parent's measure spec.
 */
package io.xyb.libraries.designsystem.lib.view.divider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import drawable.DrawableIds
import extensions.dpToPx

/**
 * a horizontal dashed line view
 */
class DashedRule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(DrawableIds.bg_dashed_rule)
    }

    /**
     * The incoming height spec is ignored; a 40dp or wrap_content height still measures as 2dp
     * converted to pixels for the current density.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                2.dpToPx.toPixels(resources),
                MeasureSpec.EXACTLY,
            ),
        )
    }
}
