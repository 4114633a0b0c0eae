/*
 * Gives the LinkPrimary style id, used for link text appearance.
 */
package themeres

import io.xyb.R

object CheckBoxStateRes {
    val linkTextAppearance get() = R.style.LinkPrimary
}
