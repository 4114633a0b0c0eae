/*
 * Theme attributes the screens read colours from.
 */
package design

object DesignAttrs {
    const val SCREEN_BACKGROUND = android.R.attr.colorBackground
}
