/*
 * Builds the home screen's collapsing header in a coordinator layout: it inflates the toolbar
 * binding as its own children, then sets up the button carousel and all listeners at construction.
 * Every app bar offset change becomes a fade fraction for the expanded balance and account views,
 * and a show or hide decision for the collapsed toolbar. The savings flag, set through
 * setSavingsTotal, is shared state: it shortens the collapse distance and adds the savings views
 * to the fade. Callers can supply callbacks and content through the public setters at any time
 * after construction.
 */
package io.xyb.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import clicks.onClick
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import databinding.HomeToolbarBinding
import extensions.ColorResolver
import extensions.makeGone
import extensions.makeInvisible
import extensions.setClickListener
import extensions.setVisible
import extensions.show
import kotlin.math.abs
import styles.ToolbarStyles
import theme.ColorRes

class CoordinatorLayoutWithHomeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {
    companion object

    /**
     * Click and collapse callbacks are read when each event fires, so they can be assigned or
     * replaced after the listeners are bound.
     */
    var onSwitchAccountClick: (() -> Unit)? = null
    var onCollapsedBalanceClick: (() -> Unit)? = null
    var onSavingsTotalClick: (() -> Unit)? = null
    var onToolbarCollapsed: ((Boolean) -> Unit)? = null
    private var balanceAlpha = 1F
    /**
     * True while a non-empty savings total is shown; it changes the collapse distance in
     * scaleScrollRange and decides whether the savings views fade.
     */
    private var savingsVisible = false
    /**
     * Set only through setSwipeRefreshEnabled and called on every offset change.
     */
    private var onScrollThresholdChanged: ((Boolean) -> Unit)? = null

    private val binding: HomeToolbarBinding =
        HomeToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupCarousel()
        bindListeners()
    }

    /**
     * A fraction of 1 or more leaves the alphas as they were; a fraction of 0.5 gives every faded
     * view alpha 0.5.
     */
    private fun updateCollapseAlpha(percentage: Float) {
        if (percentage < 1) {
            binding.ptvBalance.alpha = 1 - percentage
            binding.groupSelectedAccount.referencedIds.forEach {
                // Group members are siblings in the hierarchy, so they are looked up by id from
                // the root view rather than through the binding.
                rootView?.findViewById<View>(it)?.alpha = 1 - percentage
            }
            if (savingsVisible) {
                binding.ptvSavingsBalance.alpha = 1 - percentage
                binding.linkSavingsTitle.alpha = 1 - percentage
            }
        }
    }

    /**
     * With a 500 px range, the toolbar counts as collapsed after 300 px of scroll, or after 200 px
     * when savings are shown.
     */
    private fun scaleScrollRange(scrollRange: Int) =
        scrollRange * if (savingsVisible) 0.4f else 0.6f

    // Fading starts after the first 10% of the scroll range and completes at the scaled range.
    private fun calculateCollapseFraction(totalScrollRange: Int, verticalOffset: Int): Float =
        scaleScrollRange(totalScrollRange).let { startRange ->
            (totalScrollRange * 0.1f).let { startThreshold ->
                if (abs(verticalOffset) > startThreshold) {
                    (abs(verticalOffset) - startThreshold) / (startRange - startThreshold)
                } else {
                    // Offsets up to the 10% threshold return 0. For example, a range of 500
                    // without savings gives a threshold of 50 and an end of 300, so offset -175
                    // yields (175 - 50) / 250 = 0.5.
                    0f
                }
            }
        }

    /**
     * Views are hidden only when they were visible, so repeated calls with an empty total leave
     * the layout untouched.
     */
    private fun hideSavingsTotal() {
        balanceAlpha = 1f
        if (savingsVisible) {
            binding.ptvSavingsBalance.makeInvisible()
            binding.linkSavingsTitle.makeInvisible()
            binding.tbToolbar.makeGone()
        }
        savingsVisible = false
    }

    /**
     * The toolbar stays visible whenever savings are shown; once collapsed with savings, the
     * expanded savings views are forced to alpha 0.
     */
    private fun updateToolbarVisibility(showToolbar: Boolean) {
        binding.tbToolbar.setVisible(savingsVisible || showToolbar)
        binding.flSmallBalanceContainer.setVisible(showToolbar)
        binding.ptvBalance.run { if (showToolbar) makeGone() else show() }
        if (!savingsVisible || !showToolbar) return
        binding.ptvSavingsBalance.alpha = 0F
        binding.linkSavingsTitle.alpha = 0F
    }

    private fun bindToolbarContent(style: ToolbarStyles.Style): Unit? {
        binding.ivIcon.setImageResource(style.iconRes)
        // A literal title is applied after the resource title, so it wins when both are set.
        style.titleRes?.let { binding.tvTitle.setText(it) }
        return style.title?.let { binding.tvTitle.text = it }
    }

    private fun bindListeners() {
        binding.ptvCollapsedBalance.setOnClickListener {
            binding.appBarLayout.setExpanded(true, true)
            onCollapsedBalanceClick?.invoke()
        }

        binding.groupSelectedAccount.setClickListener { onSwitchAccountClick?.invoke() }

        // Runs on every scroll step of the app bar; the offset is zero when fully expanded and
        // grows more negative as the header collapses.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateCollapseAlpha(calculateCollapseFraction(appBarLayout.totalScrollRange, verticalOffset))

            val showToolbar = verticalOffset + scaleScrollRange(appBarLayout.totalScrollRange) < 0f
            updateToolbarVisibility(showToolbar)
            // True while the header is within 100 px of fully expanded.
            val scrollThreshold = verticalOffset > -100
            onScrollThresholdChanged?.invoke(scrollThreshold)
            // Reports collapsed only when the offset exactly reaches the full scroll range.
            onToolbarCollapsed?.invoke(abs(verticalOffset) - appBarLayout.totalScrollRange == 0)
        }

        binding.linkSavingsTitle.setOnClickListener { onSavingsTotalClick?.invoke() }
        binding.ptvSavingsBalance.setOnClickListener { onSavingsTotalClick?.invoke() }
        binding.ptvBalance.onClick { onSwitchAccountClick?.invoke() }
    }

    private fun setupCarousel() {
        val horizontalPadding = 20
        val verticalPadding = 0
        val spacing = 8
        binding.carousel.apply {
            setPadding(Carousel.Padding.dp(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, spacing))
            // Removing the item animator stops change animations when withModels rebuilds the
            // buttons.
            itemAnimator = null
        }
    }

    private fun showSavingsTotal(balance: String) {
        balanceAlpha = 0.5F

        binding.ptvSavingsBalance.text = balance

        // The views are shown only on the transition from hidden, while the text is updated on
        // every call.
        if (!savingsVisible) {
            binding.tbToolbar.show()
            binding.ptvSavingsBalance.show()
            binding.linkSavingsTitle.show()
        }
        savingsVisible = true
    }

    /**
     * The same colour attribute is resolved against this view's context for all three balance
     * texts.
     */
    private fun setBalanceColor(balanceColorAttr: Int) {
        binding.ptvCollapsedBalance.setTextColor(ColorResolver.resolve(context, balanceColorAttr))
        binding.ptvBalance.setTextColor(ColorResolver.resolve(context, balanceColorAttr))
        binding.ptvSavingsBalance.setTextColor(ColorResolver.resolve(context, balanceColorAttr))
    }

    private fun setGroupContentDescription(contentDescription: Int) {
        binding.groupSelectedAccount.referencedIds.forEach {
            rootView?.findViewById<View>(it)?.contentDescription =
                context.getString(contentDescription)
        }
    }

    private fun setPrivacyMode(isPrivate: Boolean) {
        binding.ptvCollapsedBalance.setPrivate(isPrivate)
        binding.ptvBalance.setPrivate(isPrivate)
        binding.ptvSavingsBalance.setPrivate(isPrivate)
    }

    /**
     * A null list builds an empty carousel. Centering only switches the width to wrap content, and
     * later calls without it do not change the width back.
     */
    fun setButtons(buttons: List<EpoxyModel<*>>?, centerView: Boolean = false) {
        binding.carousel.apply {
            show()

            withModels {
                buttons?.forEach { it.addTo(this) }
            }

            if (centerView) {
                layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            }
        }
    }

    fun setBalance(balance: String) {
        binding.ptvCollapsedBalance.text = balance
        binding.ptvBalance.text = balance
    }

    fun setBalanceAnimated(endValue: String) {
        setBalance(endValue)
    }

    /**
     * Only the top margin changes; the other margins are copied from the current params, and the
     * params are reassigned so the layout updates.
     */
    fun setBalanceTopMargin(topMargin: Int) {
        binding.ptvBalance.apply {
            val param = layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(param.leftMargin, topMargin, param.rightMargin, param.bottomMargin)
            layoutParams = param
        }
    }

    fun setSavingsTotal(balance: String?) {
        // Null and empty strings both hide the savings views.
        if (balance.isNullOrEmpty()) {
            hideSavingsTotal()
        } else {
            showSavingsTotal(balance)
        }
    }

    fun setSwipeRefreshEnabled(onScrollThresholdChanged: ((Boolean) -> Unit)?) {
        this.onScrollThresholdChanged = onScrollThresholdChanged
    }

    fun setToolbarHeight(heightPx: Int) {
        binding.clCollapsingContainer.apply { layoutParams = layoutParams.apply { height = heightPx } }
    }

    /**
     * Sets the icon and title first, then the fixed balance colour, then the privacy state of all
     * three balances, and, when given, the account group's description.
     */
    fun setToolbarStyle(style: ToolbarStyles.Style) {
        bindToolbarContent(style)
        setBalanceColor(ColorRes.balanceTextColor)
        setPrivacyMode(style.isPrivate)
        style.contentDescriptionRes?.let { setGroupContentDescription(it) }
    }
}
