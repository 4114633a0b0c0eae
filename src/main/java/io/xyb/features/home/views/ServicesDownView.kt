/*
 * Shows a services-down panel whose layout is inflated and attached as this view's child. bindView
 * applies a background colour attribute and connects the status button to the given callback.
 */
package io.xyb.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import databinding.ServicesDownBinding
import extensions.applyBackgroundColor

class ServicesDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ServicesDownBinding =
        ServicesDownBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupViews(statusClickListener: () -> Unit) {
        binding.statusButton.setOnClickListener { statusClickListener() }
    }

    fun bindView(
        backgroundColorAttr: Int,
        statusClickListener: () -> Unit
    ) {
        // Each call replaces the status button's click listener, so only the latest callback stays
        // active.
        applyBackgroundColor(backgroundColorAttr)
        setupViews(statusClickListener)
    }
}
