/*
 * Lengths in dp: 4.dp.toPixels(resources).
 */
package viewutils

import ui.Dimension

val Number.dp: Dimension get() = Dimension(toFloat())
