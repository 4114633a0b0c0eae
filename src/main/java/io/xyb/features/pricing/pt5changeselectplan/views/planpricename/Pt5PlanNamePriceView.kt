/*
 * Wraps a Pt5PlanNamePriceStrip and passes data and the listener through to it. It also lets a
 * caller drive the pager from outside: setCurrentPosition jumps to a page without animation, and
 * setScrollTo applies a given scroll offset.
 */
package io.xyb.features.pricing.pt5changeselectplan.views.planpricename

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import io.xyb.features.pricing.PricingIds
import iw0.SectionModel
import u01.CurrencyFormatter
import zv0.PlanNamePriceViewBinding

class Pt5PlanNamePriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PlanNamePriceViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindSections(section: SectionModel, currencyFormatter: CurrencyFormatter) {
        binding.strip.bindSections(section, currencyFormatter)
    }

    fun setListener(listener: Pt5PlanNamePriceStrip.Listener) {
        binding.strip.setListener(listener)
    }

    fun setCurrentPosition(position: Int) {
        findViewById<ViewPager>(PricingIds.pager)!!.setCurrentItem(position, false)
    }

    fun setScrollTo(scrollX: Int) {
        val viewpager = findViewById<ViewPager>(PricingIds.pager)!!
        viewpager.scrollTo(scrollX, viewpager.scrollY)

        for (i in 0 until viewpager.childCount) {
            val child: View = viewpager.getChildAt(i)
            // Re-apply the page transform from each child's offset relative to the scroll position
            val availableWidth: Int = viewpager.measuredWidth - viewpager.paddingStart - viewpager.paddingEnd
            // A plain scrollTo does not run the pager's transformer, so this repeats ViewPager's
            // own calculation, (left - scrollX) / client width. For example, (578 - 0) / 1080
            // gives 0.535, and that value is passed to transformPage. The pager must already be
            // measured for this to work.
            val extraOffset: Float = (child.left - scrollX) / availableWidth.toFloat()
            binding.strip.transformPage(child, extraOffset)
        }
    }
}
