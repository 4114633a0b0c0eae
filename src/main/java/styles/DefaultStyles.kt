package styles

/** Default style attributes of the design-system views. */
object DefaultStyles {
    val toolbarStyle get() = androidx.appcompat.R.attr.toolbarStyle
}
