/*
 * Shows plan card images in a ViewPager used as a tab bar: the centred card is full size, and its
 * neighbours shrink and fade with distance. setupAdapter picks the images for a section, either
 * from explicit drawable resources or from its price groups. It installs a TopNavigationAdapter
 * and turns a tap on a card into a smooth page change, or into a reselection when the current card
 * is tapped. Measuring, the negative page margin and the page listener work as in the plan name
 * strip, so scroll offsets and settled positions reach the Listener the same way.
 */
package io.xyb.features.pricing.pt5changeselectplan.views.topnav

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import iw0.SectionModel
import iw0.SectionPlans
import kotlin.math.abs
import p21.ColorResolver
import q30.PriceGroup
import q30.PriceGroup.BasicPriceGroup
import q30.PriceGroup.BusinessPriceGroup
import q30.PriceGroup.ClassicPriceGroup
import q30.PriceGroup.EssentialPriceGroup
import q30.PriceGroup.JointPriceGroup
import q30.PriceGroup.PremiumPriceGroup
import t41.DrawableIds
import zv0.PlanNamePriceStripBinding

class Pt5TopNavigationStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Returns null only for a null list. Null or unmatched price groups, and groups whose drawable
     * resolves to null, are skipped, so the result can be shorter than the input and its indices
     * may no longer line up with the plans. Basic and Essential share one card design.
     */
    private fun mapPlanDrawables(availablePlans: List<PriceGroup?>?): List<Drawable>? {
        if (availablePlans == null) return null
        val planDrawables = mutableListOf<Drawable>()

        for (priceGroup in availablePlans) {
            val drawable = when (priceGroup) {
                is BasicPriceGroup ->       ColorResolver.getDrawable(context, DrawableIds.ill_card_design_simple)
                is EssentialPriceGroup ->   ColorResolver.getDrawable(context, DrawableIds.ill_card_design_simple)
                is ClassicPriceGroup ->     ColorResolver.getDrawable(context, DrawableIds.ill_card_design_classic)
                is PremiumPriceGroup ->     ColorResolver.getDrawable(context, DrawableIds.ill_card_design_premium)
                is BusinessPriceGroup ->    ColorResolver.getDrawable(context, DrawableIds.ill_card_design_business_vertical_2023)
                is JointPriceGroup ->       ColorResolver.getDrawable(context, DrawableIds.ill_card_design_joint_left)
                else -> null
            }
            if (drawable != null) {
                planDrawables.add(drawable)
            }
        }

        return planDrawables
    }

    private fun mapResourceDrawables(resourceIds: List<Int>?): List<Drawable>? {
        // A null id list gives null, which lets setupAdapter fall back to plan drawables. Ids that
        // resolve to no drawable are dropped.
        return resourceIds?.mapNotNull { ColorResolver.getDrawable(binding.root.context, it) }
    }
    private var adapter: TopNavigationAdapter? = null
    /**
     * This must stay declared above the init block, because initializers run in textual order and
     * configurePager reads binding.
     */
    private val binding =
        PlanNamePriceStripBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Listener? = null

    interface Listener {
        fun onScrolled(scrollX: Int)
        fun onPageSelected(position: Int)
        /**
         * Called when the already selected card is tapped and the section allows reselection.
         */
        fun onReselected()
    }

    init {
        configurePager()
        setupPageTransformer()
    }

    private fun configurePager() {
        with(binding.pager) {
            clipChildren = false
            clipToPadding = false
            setFadingEdgeLength(0)
            overScrollMode = ViewPager.OVER_SCROLL_NEVER
            // Keeps three cards on each side attached, one more than the plan name strip.
            offscreenPageLimit = 3
            attachPageListener()
        }

    }

    private fun attachPageListener() {
        binding.pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            var scrollState = androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (scrollState != androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                    listener?.onScrolled(binding.pager.scrollX)
                }
            }

            override fun onPageSelected(position: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                    // Fires once per settle, with the item the pager came to rest on, even if it
                    // is unchanged.
                    listener?.onPageSelected(binding.pager.currentItem)
                }
            }
        })
    }

    private fun setupPageTransformer() {
        binding.pager.setPageTransformer(false) { page, position ->
            transformPage(page, position)
        }
    }

    /**
     * For |position| < 1, the card scales to 0.5 + 0.5 × (1 - |position|) and takes alpha 1 -
     * |position|. With a 1080 px pager, a neighbour at 0.535 scales to 0.73 and fades to 0.465, or
     * to 0.815 if it is tagged 0. Cards at or past ±1 keep their last values.
     */
    fun transformPage(page: View, position: Float) {
        val abs = abs(abs(position) - 1)
        if (position <= -1 || position >= 1) {
            // Offscreen, do nothing.
        } else if (position == 0F) {
            page.scaleX = 1F
            page.scaleY = 1F
            page.alpha = 1F
        } else {
            val scaleAmount = 0.5F + abs * 0.5F
            page.scaleX = scaleAmount
            page.scaleY = scaleAmount

            // Pages tagged 0 keep a higher minimum alpha
            val offsetAlpha = if (page.tag == 0) 0.35F else 0F
            page.alpha = offsetAlpha + abs
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildHeight = 0
        (0 until binding.pager.childCount).forEach { index ->
            val child = binding.pager.getChildAt(index)
            child.measure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val height = child.measuredHeight
            if (height > maxChildHeight) {
                maxChildHeight = height
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        )

        // Set after super.onMeasure so the pager width is known. For example, 1080 / 2.15 gives a
        // margin of -502, which draws neighbouring cards into view beside the centred one.
        binding.pager.pageMargin = -binding.pager.measuredWidth.div(2.15).toInt()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setupAdapter(section: SectionModel?) {

        // Prefer explicit drawable resources, fall back to plan-based drawables
        val drawables = mapResourceDrawables(section?.drawableResIds())
            ?: mapPlanDrawables(SectionPlans.fromSection(section))

        // Init Adapter
        adapter = TopNavigationAdapter(context, drawables)

        // Define onClick
        adapter?.setTabClickCallback(object : TopNavigationAdapter.TabClickCallback {
            // currentItem is read before setCurrentItem, so the check compares against the card
            // shown before the tap. setCurrentItem still runs on a reselection. For a different
            // card, the smooth scroll passes through the page listener, so the Listener gets
            // scroll offsets and then onPageSelected.
            override fun onTabSelected(position: Int) {
                // Tapping the current tab again counts as a reselection
                if (binding.pager.currentItem == position) {
                    // A null section, or canReselect() returning false, suppresses onReselected.
                    if (section?.canReselect() == true) {
                        listener?.onReselected()
                    }
                }
                // Select
                binding.pager.setCurrentItem(position, true)
            }
        })

        binding.pager.adapter = adapter
    }
}
