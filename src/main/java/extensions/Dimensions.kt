/*
 * Lengths in dp: 4.dpToPx.toPixels(resources).
 */
package extensions

import ui.Dimension

val Number.dpToPx: Dimension get() = Dimension(toFloat())
