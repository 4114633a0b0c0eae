/*
 * Describes one row of the plan info "more info" list and draws it into a ListItemBinding: an
 * optional tinted left icon, the text as an accessibility-formatted title, an optional right
 * chevron with a click handler, and a divider below every row but the last. The same view type
 * constant is given to the base class and returned by getViewType.
 */
package io.xyb.features.pricing.ptplaninfo.model.moreinfo

import android.os.Parcelable
import io.xyb.features.pricing.PricingViewTypes
import kotlinx.parcelize.Parcelize
import p21.BaseBindingItem
import p21.formatForAccessibility
import p21.getFieldColor
import t41.ColorRes
import t41.DrawableIds
import zv0.ListItemBinding

/**
 * A "more info" list item shown on the plan info screen.
 *
 * @param iconRes (optional) icon shown on the left of the item
 * @param text text to display
 * @param listener (optional) click handler. If omitted, no click listener or right chevron is applied
 * @param isLastItem if true, no divider is drawn below the item
 */
@Parcelize
data class MoreInfoItem(
    private val iconRes: Int?,
    private val text: String,
    private val listener: (() -> Unit)?,
    private val isLastItem: Boolean
) : BaseBindingItem<ListItemBinding>(PricingViewTypes.ptPlanInfoMoreInfo), Parcelable {

    override fun bind(binding: ListItemBinding) {
        iconRes?.let {
            binding.listItemView.setLeftImageResource(it, ColorRes.list_item_content)
        }

        binding.listItemView.titleSpanned = "^[${text}]".formatForAccessibility(
            binding.listItemView.context,
            binding.listItemView.context.getFieldColor(ColorRes.list_item_content)
        )

        listener?.let {
            binding.listItemView.apply {
                setRightImageResource(drawable = DrawableIds.ic_arrow_right_blue_16_dp)
                setOnClickListener { listener.invoke() }
            }
        } ?: binding.listItemView.apply {
            setRightImageVisible(false)
            setOnClickListener(null)
        }

        // Visibility is set on every bind, so a reused row drops or regains its divider to match
        // isLastItem.
        binding.listItemView.setDividerVisible(!isLastItem)
    }

    override fun getViewType(): Int = PricingViewTypes.ptPlanInfoMoreInfo
}
