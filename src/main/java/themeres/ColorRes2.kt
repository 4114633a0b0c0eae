/*
 * The colour resource for link icon tint, the same as t41.ColorRes.blue_main.
 */
package themeres

import io.xyb.R

object ColorRes2 {
    val linkIconTint get() = R.color.ds_link
}
