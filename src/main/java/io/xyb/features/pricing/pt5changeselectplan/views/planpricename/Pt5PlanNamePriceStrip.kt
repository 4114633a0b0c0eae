/*
 * Shows plan names and prices in a ViewPager whose neighbouring pages overlap the centred one and
 * fade with their distance from the centre. The constructor sets up the pager and its fade
 * transformer, and bindSections later installs a PlanPriceAdapter. onMeasure sizes the strip to
 * its tallest page and sets a negative page margin from the measured width. While the pager is
 * dragging or settling, its scrollX goes to the Listener, and each time it comes to rest the
 * current item is reported as the selected page.
 */
package io.xyb.features.pricing.pt5changeselectplan.views.planpricename

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import iw0.SectionModel
import kotlin.math.abs
import mw0.PlanPriceAdapter
import u01.CurrencyFormatter
import zv0.PlanNamePriceStripBinding

class Pt5PlanNamePriceStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: PlanPriceAdapter? = null
    /**
     * This must stay declared above the init block, because initializers and init blocks run in
     * textual order and configurePager reads binding.
     */
    private val binding =
        PlanNamePriceStripBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Listener? = null

    interface Listener {
        fun onScrolled(scrollX: Int)
        fun onPageSelected(position: Int)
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
            // Keeps two pages on each side attached, so the partly visible neighbours exist and
            // can be faded.
            offscreenPageLimit = 2
            attachPageListener()
        }
    }

    private fun attachPageListener() {
        binding.pager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            // onPageScrolled forwards only when this is not idle, so scroll offsets go out only
            // while the pager is dragging or settling.
            var scrollState = androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (scrollState != androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                    listener?.onScrolled(binding.pager.scrollX)
                }
            }

            // Selection is reported from onPageScrollStateChanged instead. It arrives once the
            // pager settles, including after a drag that springs back to the same page.
            override fun onPageSelected(position: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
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

    fun bindSections(section: SectionModel, currencyFormatter: CurrencyFormatter) {
        adapter = PlanPriceAdapter(context, section, currencyFormatter)
        binding.pager.adapter = adapter
    }

    /**
     * position is the page's offset from the centre in page widths: 0 is centred and ±1 is a full
     * page away. For |position| < 1, alpha is 1 - |position|. With a 1080 px pager and the margin
     * set in onMeasure, a neighbour sits near 0.535 and gets alpha 0.465. Pages at or past ±1 keep
     * their last alpha.
     */
    fun transformPage(page: View, position: Float) {
        val abs = abs(abs(position) - 1)
        if (position <= -1 || position >= 1) {
            // Offscreen, do nothing.
        } else if (position == 0F) {
            page.alpha = 1F
        } else {
            page.alpha = 0F + abs
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildHeight = 0
        (0 until binding.pager.childCount).forEach { index ->
            val child = binding.pager.getChildAt(index)
            // Each page is measured with the strip's width spec and an unlimited height to find
            // its natural height. With no pages yet, the strip gets height 0.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = child.measuredHeight
            if (height > maxChildHeight) {
                maxChildHeight = height
            }
        }
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        )

        // This runs after super.onMeasure so the pager's width is known. For 1080 px, 1080 / 2.15
        // gives a margin of -502, which pulls each neighbour 502 px toward the centre so that it
        // overlaps the centred page.
        binding.pager.pageMargin = -binding.pager.measuredWidth.div(2.15).toInt()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

}
