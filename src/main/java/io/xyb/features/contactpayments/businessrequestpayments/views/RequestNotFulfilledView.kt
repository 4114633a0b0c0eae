/*
 * A compound view that inflates its bound layout into itself and exposes setters for the title,
 * details text, a primary button and a link button. The primary button switches to loading when
 * tapped and stays that way until the caller clears it with setLoading, so the host drives that
 * state across the listener's async work.
 */
package io.xyb.features.contactpayments.businessrequestpayments.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.RequestNotFulfilledViewBinding
import extensions.show

class RequestNotFulfilledView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as this view's children.
     */
    private val binding = RequestNotFulfilledViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(titleRes: Int) {
        binding.titleText.setText(titleRes)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    // Shows the loading state before handing the click to the listener.
    fun setPrimaryButton(text: String, buttonListener: () -> Unit) {
        binding.primaryButton.text = text
        binding.primaryButton.setOnClickListener{
            // Loading is turned on before the listener runs, and only setLoading turns it off
            // again.
            binding.primaryButton.setLoading(true)
            buttonListener()
        }
    }

    fun setLinkButton(txt: String, buttonListener: () -> Unit) {
        binding.linkButton.run {
            show()
            text = txt
            setOnClickListener { buttonListener() }
        }
    }

    fun setDetails(details: String) {
        binding.detailsText.text = details
    }

    fun setLoading(loading: Boolean) {
        // Also lets the caller turn off the loading state that a tap on the primary button turned
        // on.
        binding.primaryButton.setLoading(loading)
    }
}
