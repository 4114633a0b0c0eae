/*
 * The padding a view had before any window-inset pass.
 */
package insets

data class InsetPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
