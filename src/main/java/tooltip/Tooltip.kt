/*
 * Builds a tooltip as a text view inside a popup window anchored to a view. A caller creates a
 * builder, then sets the text, style and position in that order, and calls show to get a handle
 * whose dismiss closes it. Position must come after text and style, since it measures the text
 * view in order to centre it.
 */
package tooltip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import io.xyb.R

/** A short message shown in a bubble over the view it points at, until it is dismissed or touched outside. */
class Tooltip internal constructor(private val popup: PopupWindow) {
    fun dismiss() = popup.dismiss()
}

object TooltipFactory {
    fun create(anchor: View) = Builder(anchor)

    class Builder internal constructor(private val anchor: View) {
        private val textView = TextView(anchor.context)
        private var xOffset = 0
        private var yOffset = 0

        fun text(text: String) = apply { textView.text = text }

        fun withDefaultStyle() = apply {
            val padding = anchor.resources.getDimensionPixelSize(R.dimen.tooltip_padding)
            textView.setPadding(padding, padding, padding, padding)
            textView.setBackgroundColor(anchor.context.getColor(R.color.tooltip_background))
            textView.setTextColor(anchor.context.getColor(R.color.tooltip_text))
        }

        /** Above the anchor, centred on it. */
        fun withDefaultPosition() = apply {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // An anchor 200 px wide and 48 high with text measuring 120 by 40 gives an x offset of
            // 40 and a y offset of -88, so the bubble sits just above the anchor's top.
            xOffset = (anchor.width - textView.measuredWidth) / 2
            yOffset = -(anchor.height + textView.measuredHeight)
        }

        fun show(): Tooltip {
            val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.isOutsideTouchable = true
            // Gravity.LEFT measures the x offset from the anchor's left edge.
            popup.showAsDropDown(anchor, xOffset, yOffset, Gravity.LEFT)
            return Tooltip(popup)
        }
    }
}
