/*
 * Recomputes each item view's offset, opacity and vertical scale after every layout pass and
 * after each vertical scroll step, then sets the list height to a whole number of
 * rows. recyclerView is set only in the onAttachedToWindow override, which must run before
 * onLayoutChildren.
 */
package io.xyb.libraries.contacts.recurring.lastpaymentwheel

import android.content.Context
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A vertical [LinearLayoutManager] that shifts, fades and shrinks items away from the center so
 * they look like a wheel, and sizes the [RecyclerView] to show [visibleItems] items.
 */
class WheelLinearLayoutManager(context: Context, private val visibleItems: Int = 3) :
    LinearLayoutManager(context) {

  private lateinit var recyclerView: RecyclerView

  init {
    orientation = VERTICAL
  }

  private fun updateRecyclerHeight() {
    // Uses the first item's height, so 48 px rows with visibleItems 3 give 144 px; nothing changes
    // when getChildAt(0) returns null.
    getChildAt(0)?.let {
      val itemHeight = it.height
      recyclerView.updateLayoutParams { height = itemHeight * visibleItems }
    }
  }

  // Each child is offset, faded and scaled by its distance from the vertical center.
  private fun applyWheelEffect() {
    for (i in 0 until childCount) {
      val view = requireNotNull(getChildAt(i))
      val itemHeight = view.height
      val delta = getDecoratedTop(view) - ((height - itemHeight) * 0.5f)
      // With itemHeight 100, delta 100 gives translate -20, alpha 0.5 and scale about 0.71; a
      // delta of 200 or more either way gives alpha and scale 0.
      val translate = -0.2f * delta
      val alpha = 1 - min(1f, abs(delta) / (itemHeight * 2))
      val scale = sqrt(alpha)
      view.translationY = translate
      view.alpha = alpha
      view.scaleY = scale
    }
  }

  override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
    super.onLayoutChildren(recycler, state)
    applyWheelEffect()
    updateRecyclerHeight()
  }

  override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
    return if (orientation == VERTICAL) {
      val scrolled = super.scrollVerticallyBy(dy, recycler, state)
      applyWheelEffect()
      scrolled
    } else {
      super.scrollVerticallyBy(dy, recycler, state)
    }
  }

  override fun onAttachedToWindow(view: RecyclerView?) {
    super.onAttachedToWindow(view)
    recyclerView = requireNotNull(view)
  }
}
