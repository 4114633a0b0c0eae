/*
 * A top-up method row: the method's logo and its name or card number. It stands where the design system's list
 * item goes until that view is in the build.
 */
package io.xyb.features.deposits.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class TopUpMethodItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val description = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(image)
        addView(description, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).use { description.text = it.getText(0) }
    }

    fun setLeftImage(drawable: Drawable?) = image.setImageDrawable(drawable)

    fun setDescription(text: String) {
        description.text = text
    }
}
