/*
 * Each item becomes a private Epoxy model that takes its layout from the item's view type and
 * binds through the item. The models are added to a controller with ids counted up from a settable
 * offset.
 */
package io.xyb.libraries.designsystem.lib.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import p21.BaseBindingItem

/** Adds list items to an Epoxy controller, one model each, their ids counted from an offset. */
class ListEpoxyBuilder(private val items: List<BaseBindingItem<*>>) {

    private var idOffset = 0L

    fun idOffset(offset: Long) = apply { idOffset = offset }

    fun addTo(controller: EpoxyController) {
        // Ids are the offset plus the index, so with offset 100 three items get ids 100, 101 and
        // 102. Two builders on one controller need offsets whose ranges do not overlap.
        items.forEachIndexed { index, item -> ItemModel(item).id(idOffset + index).addTo(controller) }
    }

    private class ItemModel(private val item: BaseBindingItem<*>) : EpoxyModel<View>() {
        override fun getDefaultLayout() = item.getViewType()

        override fun bind(view: View) = item.bindView(view)

        override fun equals(other: Any?) = other is ItemModel && super.equals(other) && item == other.item

        override fun hashCode() = 31 * super.hashCode() + item.hashCode()
    }
}
