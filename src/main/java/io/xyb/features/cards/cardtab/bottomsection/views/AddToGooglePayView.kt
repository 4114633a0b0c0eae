/*
 * Shows the add-to-wallet image only for PROVISIONING_AVAILABLE and hides the whole view for any
 * other state. The caller passes states to updateState and sets the callback separately. A click
 * reads the callback only when it happens, so the two calls can come in either order.
 */
package io.xyb.features.cards.cardtab.bottomsection.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import googlepay.NotificationActionReceiver
import clicks.onClick
import visibility.hide
import visibility.show
import databinding.AddToGooglePayBinding

public class AddToGooglePayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so a click before any listener is set does nothing.
     */
    private var onAddGooglePayClickListener: () -> Unit = ::doNothing

    private val binding: AddToGooglePayBinding = AddToGooglePayBinding.inflate(LayoutInflater.from(context), this)

    private fun doNothing() = Unit

    public fun updateState(provisioningState: NotificationActionReceiver.ProvisioningState) {
        when (provisioningState) {
            NotificationActionReceiver.ProvisioningState.PROVISIONING_AVAILABLE -> {
                show()
                binding.imgAddToGooglePay.show()
                // Runs again on every available state. The hide branch leaves the image's own
                // visibility as it was.
                binding.imgAddToGooglePay.onClick(::invokeClickListener)
            }
            else -> {
                hide()
            }
        }
    }

    private fun invokeClickListener() {
        onAddGooglePayClickListener.invoke()
    }

    public fun setOnAddGooglePayClickListener(listener: () -> Unit) {
        onAddGooglePayClickListener = listener
    }
}
