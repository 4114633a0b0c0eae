/*
 * A badge that shows a fixed, centred label, with its background drawable and text colour both
 * taken from the status style.
 */
package io.xyb.libraries.designsystem.lib.view.accountbenefits

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import tipstatus.StatusStyle

/** A short label on a status background. */
@SuppressLint("ViewConstructor")
class BadgeView(context: Context, @StringRes labelRes: Int, status: StatusStyle) : AppCompatTextView(context) {
    init {
        setText(labelRes)
        setBackgroundResource(status.backgroundRes)
        setTextColor(ContextCompat.getColor(context, status.tintRes))
        gravity = Gravity.CENTER
        // Turns 8 dp into pixels. At density 2 this gives 16 px at the sides and 8 px above and
        // below.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
