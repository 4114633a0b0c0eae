/*
 * A row of pills, one selected; tapping one runs its action.
 */
package io.xyb.features.contactpayments.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton

/**
 * Builds one button per PillItem in a horizontal LinearLayout. The selected pill is marked
 * selected and fully opaque, the rest are half transparent, and a tap calls that item's onClick.
 */
data class PillItem(val title: String, val isSelected: Boolean, val onClick: () -> Unit)

class PillCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setItems(items: List<PillItem>) {
        // Each call replaces all pills, so an empty list leaves the row empty.
        removeAllViews()
        items.forEach { item ->
            addView(MaterialButton(context).apply {
                text = item.title
                isSelected = item.isSelected
                alpha = if (item.isSelected) 1f else 0.5f
                setOnClickListener { item.onClick() }
            })
        }
    }
}
