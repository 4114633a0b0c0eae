/*
 * A message bar added on top of a parent view; it goes away on dismiss, on its close button or,
 * when it has a duration, once that has passed.
 */
package a41

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * SnackbarBuilder constructs it and calls show at once; a durationMs of zero or less keeps the bar
 * until dismiss.
 */
class DesignSnackbar internal constructor(
    private val parent: ViewGroup,
    message: CharSequence,
    closeButton: Boolean,
    private val durationMs: Long,
) {
    /**
     * Built at construction: the message takes the row's spare width (width 0, weight 1), the
     * close glyph its natural width.
     */
    val view = LinearLayout(parent.context).apply {
        setBackgroundColor(Color.parseColor("#14182B"))
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (closeButton) {
            addView(TextView(context).apply {
                text = "\u2715"
                setTextColor(Color.WHITE)
                setOnClickListener { dismiss() }
            })
        }
    }

    /**
     * True while the bar is attached; dismiss detaches it.
     */
    val isShown get() = view.parent != null

    internal fun show(animated: Boolean) {
        // In a FrameLayout the bar is pinned to the bottom; other parents get plain full-width
        // params and place it by their own rules.
        val params = if (parent is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        parent.addView(view, params)
        if (animated) {
            // Starts transparent and fades in with the default animation duration.
            view.alpha = 0f
            view.animate().alpha(1f).start()
        }
        // Only timed bars schedule dismissal; the 0 that setIndefinite leads to schedules nothing.
        if (durationMs > 0) view.postDelayed({ dismiss() }, durationMs)
    }

    fun dismiss() {
        // After this isShown reads false.
        parent.removeView(view)
    }
}
