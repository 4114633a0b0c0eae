/*
 * Shows a delivery fee as text next to a tag icon. The two public setters choose the wording and
 * the icon tint, and bindFee applies them. A null or empty fee is replaced by the empty-fee string
 * and tinted with ColorRes.feeEmpty. bindFee also chooses the text color and whether the fee is
 * highlighted, wrapped in the delivery-fee template, or shown as given.
 */
package io.xyb.libraries.designsystem.lib.view.carddeliveryfee

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import databinding.CardDeliveryFeeBinding
import extensions.setImageTint
import extensions.toHighlightedText
import styling.applyTextColor
import theme.ColorRes
import theme.ColorRes2
import theme.StringRes

class CardDeliveryFeeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: CardDeliveryFeeBinding =
      CardDeliveryFeeBinding.inflate(LayoutInflater.from(context), this)

  /**
   * colorId only tints the icon; the text color is set inside each branch below.
   */
  private fun bindFee(
    fee: String,
    colorId: Int,
    hideDeliveryText: Boolean = false,
    hasParams: Boolean = false
  ) {
    binding.run {
      ivDeliveryFeeTag.setImageTint(colorId)
      tvViewCardDeliveryFee.apply {
        // The order of the branches matters, because the highlighted case also has
        // hideDeliveryText true. For example, hide=true with hasParams=true highlights the fee,
        // hide=true alone shows the fee as given, and hide=false substitutes a fee such as "2.99"
        // into the deliveryFee template.
        text = when {
          hideDeliveryText && hasParams -> {
            applyTextColor(ColorRes.feeHighlighted)
            fee.toHighlightedText(
                this@CardDeliveryFeeView.context,
                ContextCompat.getColor(this@CardDeliveryFeeView.context, ColorRes2.feeParamsHighlight)
            )
          }
          hideDeliveryText -> {
            applyTextColor(ColorRes.feeDefault)
            fee
          }
          else -> {
            applyTextColor(ColorRes.feeDefault)
            this@CardDeliveryFeeView.context.getString(StringRes.deliveryFee, fee)
          }
        }
      }
    }
  }

  fun setDeliveryFee(
    fee: String?,
    shouldHideDeliveryCopy: Boolean = false,
    hasParams: Boolean = false
  ) {
    if (fee.isNullOrEmpty()) {
      // hasParams is not forwarded here, so the empty-fee text never takes the highlighted branch.
      bindFee(context.getString(StringRes.deliveryFeeEmpty), ColorRes.feeEmpty, shouldHideDeliveryCopy)
    } else {
      bindFee(fee, ColorRes.feeDefault, shouldHideDeliveryCopy, hasParams)
    }
  }

  /**
   * Always passes hideDeliveryText as true, because the fee is already wrapped in the
   * virtualDeliveryFee template. This keeps the deliveryFee template from being applied on top of
   * it.
   */
  fun setUpVirtualFee(fee: String?) {
    if (fee.isNullOrEmpty()) {
      bindFee(context.getString(StringRes.virtualDeliveryFee, context.getString(StringRes.deliveryFeeEmpty)), ColorRes.feeEmpty, true)
    } else {
      bindFee(context.getString(StringRes.virtualDeliveryFee, fee), ColorRes.feeDefault, true)
    }
  }
}
