/*
 * Forwards dimension ids from R under the names the views use.
 */
package designres

import io.xyb.R

/** Dimensions of the design-system views. */
object DimenRes {
    val avatar_border_width get() = R.dimen.avatar_border_width
    val amountBlockSpacing get() = R.dimen.deposits_amount_block_spacing
    val toolbarPadding get() = R.dimen.ds_toolbar_padding
    val XXX_LARGE get() = R.dimen.ds_spacing_xxx_large
    /**
     * Same dimension as XXX_LARGE, so changing ds_spacing_xxx_large moves both.
     */
    val scrollThreshold get() = R.dimen.ds_spacing_xxx_large
}
