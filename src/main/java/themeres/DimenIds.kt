/*
 * Dimension ids read on each access. The two padding values are alternatives, the second for items
 * that have a description.
 */
package themeres

import io.xyb.R

/** Dimensions of the list item. */
object DimenIds {
    val listItemLeftImageSize get() = R.dimen.ds_list_item_left_image_size
    val listItemVerticalPadding get() = R.dimen.ds_list_item_vertical_padding
    val listItemVerticalPaddingWithDescription get() = R.dimen.ds_list_item_vertical_padding_with_description
}
