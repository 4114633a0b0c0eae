package planlist

import android.view.View
import planmodel.PlanModel
import viewext.TextFormatter

/** A section's heading. */
class SectionHeaderModel(section: PlanModel.Section) : PlanRowModel(section.header)

/** A price in a section, its value in the plan's colour. */
class PricingItemModel(item: PlanModel.Item, private val colorHex: String?) :
    PlanRowModel(item.label, item.value) {
    override fun valueColor(view: View): Int = TextFormatter.resolveColor(colorHex, view.context)
}

/** The note closing a section, in the given colour, with the section's divider. */
class FooterModel(text: String, color: Int, hasDivider: Boolean) :
    PlanRowModel(text, titleColor = color, hasDivider = hasDivider)
