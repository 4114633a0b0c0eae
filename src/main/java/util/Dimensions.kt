/*
 * Lengths in dp: 4.dp.toPixels(resources).
 */
package util

import ui.Dimension

val Number.dp: Dimension get() = Dimension(toFloat())
