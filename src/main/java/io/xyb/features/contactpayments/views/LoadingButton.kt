/*
 * A button that takes no clicks and says so while its action runs.
 */
package io.xyb.features.contactpayments.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import io.xyb.R

/**
 * While loading, the button ignores clicks and shows the loading string. When loading ends, it
 * restores the label it saved on entering the loading state.
 */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {
    private var label: CharSequence? = null

    var isLoading: Boolean = false
        /**
         * Renamed on the JVM because this setter would otherwise clash with setLoading(Boolean).
         */
        @JvmName("applyLoading")
        set(value) {
            // A repeated true returns here, so the loading text is never saved as the label.
            if (value == field) return
            field = value
            isClickable = !value
            if (value) {
                label = text
                setText(R.string.contact_payments_loading)
            } else {
                text = label
            }
        }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }
}
