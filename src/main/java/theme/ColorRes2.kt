/*
 * The same colour resource as theme.ColorRes.feeHighlighted, under another name.
 */
package theme

import io.xyb.R

object ColorRes2 {
    val feeParamsHighlight get() = R.color.ds_fee_highlighted
}
