package palette

import io.xyb.R

/** Colours of the budget circle. */
object PaletteColors {
    val emptyBackground get() = R.color.ds_budget_empty
    val defaultBackground get() = R.color.ds_budget_background
}
