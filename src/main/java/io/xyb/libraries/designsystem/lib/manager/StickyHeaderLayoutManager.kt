/*
 * A sticky-header layout manager driven by a StickyHeaderDataSource. One overridden method always
 * returns false, one is also gated by headerEnabled, and one forwards its position with a second
 * argument of 0.
 */
package io.xyb.libraries.designsystem.lib.manager

import android.content.Context
import com.brandongogetap.stickyheaders.StickyLayoutManager
import headers.StickyHeaderDataSource

class StickyHeaderLayoutManager(
    private val context: Context,
    headerHandler: StickyHeaderDataSource,
) : StickyLayoutManager(context, headerHandler) {

    // Combined with the base class answer in canScrollVertically()
    private var headerEnabled = true

    override fun canScrollVertically(): Boolean = headerEnabled && super.canScrollVertically()

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun scrollToPosition(position: Int) {
        super.scrollToPositionWithOffset(position, 0)
    }

}
