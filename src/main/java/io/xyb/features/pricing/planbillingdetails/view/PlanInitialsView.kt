/*
 * A text view that shows initials centred over an oval background filled with a colour resolved
 * from a hex string. setInitials sets the text and the background together.
 */
package io.xyb.features.pricing.planbillingdetails.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import viewext.TextFormatter

/** A plan holder's initials in a circle of the given hex colour. */
class PlanInitialsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        // Centres the text both ways so the initials sit in the middle of the oval.
        gravity = Gravity.CENTER
    }

    fun setInitials(initials: String, tint: String) {
        text = initials
        // Makes a new drawable on each call. The oval fills the view's bounds, so only a square
        // view gives a circle.
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(TextFormatter.resolveColor(tint, context))
        }
    }
}
