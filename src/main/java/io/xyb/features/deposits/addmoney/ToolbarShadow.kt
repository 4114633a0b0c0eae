/*
 * The add-money toolbar's shadow, shown once the list scrolls under it.
 */
package io.xyb.features.deposits.addmoney

import androidx.appcompat.widget.Toolbar

private const val SHADOW_ELEVATION_DP = 4

fun Toolbar.setShadowVisible(visible: Boolean) {
    elevation = if (visible) SHADOW_ELEVATION_DP * resources.displayMetrics.density else 0f
}
