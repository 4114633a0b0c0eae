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

    // Combined with the base class answer in O()
    private var headerEnabled = true

    override fun O(): Boolean = headerEnabled && super.O()

    override fun q2(): Boolean = false

    override fun b2(position: Int) {
        super.g3(position, 0)
    }

}
