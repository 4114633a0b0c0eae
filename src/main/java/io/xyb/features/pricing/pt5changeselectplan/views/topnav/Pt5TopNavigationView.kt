/*
 * Hosts a Pt5TopNavigationStrip and hands it the selected section and the listener. It lets a
 * caller move its pager from outside, either by jumping to a page without animation or by applying
 * a given scroll offset.
 */
package io.xyb.features.pricing.pt5changeselectplan.views.topnav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import io.xyb.features.pricing.PricingIds
import iw0.SectionModel
import zv0.TopNavigationViewBinding

class Pt5TopNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TopNavigationViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Set data onto the Top Navigation
    fun setData(selectedSection: SectionModel?) {
        binding.strip.setupAdapter(selectedSection)
    }

    fun setListener(listener: Pt5TopNavigationStrip.Listener) {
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
            // Mirrors ViewPager's own position calculation so the strip's scale and fade match the
            // new offset. A card whose left is 578, with scrollX 0 and a 1080 px client width,
            // gets 0.535. The pager must be measured first.
            val extraOffset: Float = (child.left - scrollX) / availableWidth.toFloat()
            binding.strip.transformPage(child, extraOffset)
        }
    }
}
