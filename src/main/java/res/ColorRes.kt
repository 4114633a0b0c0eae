/*
 * Deposit colours by the names the deposit views read them under.
 */
package res

import io.xyb.R

object ColorRes {
    val accent = R.color.deposits_accent
    val background = R.color.xyb_background
}
