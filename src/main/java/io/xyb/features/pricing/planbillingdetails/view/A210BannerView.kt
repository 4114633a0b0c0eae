package io.xyb.features.pricing.planbillingdetails.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.xyb.R

/**
 * The banner over the plan summary: by default it tells that the plan's payment is pending; with
 * downgrade info it tells when the plan changes. Taps report the banner's type. Hidden until shown.
 */
class A210BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class BannerType { PAYMENT_PENDING, DOWNGRADE }

    interface Listener {
        fun onBannerClick(bannerType: BannerType)
    }

    var bannerType = BannerType.PAYMENT_PENDING
        private set

    private var listener: Listener? = null

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.my_plan_banner_padding)
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.my_plan_banner_text))
        setOnClickListener { listener?.onBannerClick(bannerType) }
        reset()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Back to the hidden payment-pending banner without gradient. */
    fun reset() {
        bannerType = BannerType.PAYMENT_PENDING
        text = context.getString(R.string.my_plan_banner_payment_pending)
        toggleGradient(false)
        visibility = View.GONE
    }

    fun toggleGradient(on: Boolean) {
        val start = ContextCompat.getColor(context, R.color.my_plan_banner_background)
        val end = if (on) ContextCompat.getColor(context, R.color.my_plan_banner_gradient_end) else start
        background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(start, end))
    }

    fun showDowngradeInfo(date: String?, targetPlanId: String?) {
        bannerType = BannerType.DOWNGRADE
        text = context.getString(R.string.my_plan_banner_downgrade, targetPlanId.orEmpty(), date.orEmpty())
    }
}
