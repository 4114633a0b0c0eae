package baseres

/** Theme attributes the design-system views read. */
object AttrIds {
    val roundedSelectableItemBackground get() = androidx.appcompat.R.attr.selectableItemBackgroundBorderless
}
