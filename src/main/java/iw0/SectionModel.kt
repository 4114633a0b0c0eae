package iw0

import io.xyb.features.pricing.pt5changeselectplan.model.Pt5TierModel

/**
 * One section of the plan picker: its plans in the order the pagers show them, the card art to
 * show instead of the plans' own (null: the plans' own), and whether tapping the selected card
 * again counts as a reselection.
 */
data class SectionModel(
    val plans: List<Pt5TierModel>,
    private val drawableResIds: List<Int>? = null,
    private val canReselect: Boolean = false
) {
    fun drawableResIds(): List<Int>? = drawableResIds

    fun canReselect(): Boolean = canReselect
}
