/*
 * Feeds a ViewPager with one ImageView per drawable. Each view is made in instantiateItem and
 * removed in destroyItem, and the view itself is the page key, which isViewFromObject checks by
 * identity. Each card reports its position through the callback, which is read when the card is
 * tapped.
 */
package io.xyb.features.pricing.pt5changeselectplan.views.topnav

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** The top navigation's pages: one card image per plan; a tap on a card goes to the callback. */
class TopNavigationAdapter(
    private val context: Context,
    private val drawables: List<Drawable>?
) : PagerAdapter() {

    interface TabClickCallback {
        fun onTabSelected(position: Int)
    }

    private var callback: TabClickCallback? = null

    fun setTabClickCallback(callback: TabClickCallback) {
        this.callback = callback
    }

    /**
     * A null list gives zero pages, so the pager never calls instantiateItem and the !! there is
     * not reached.
     */
    override fun getCount() = drawables?.size ?: 0

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = ImageView(context)
        card.setImageDrawable(drawables!![position])
        // Lets the view size itself to keep the image's aspect ratio.
        card.adjustViewBounds = true
        card.setOnClickListener { callback?.onTabSelected(position) }
        container.addView(card)
        return card
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
