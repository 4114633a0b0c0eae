/*
 * Style ids read from R on each access, grouped by state: check box text, pill text, transaction
 * amounts and card text.
 */
package theme

import io.xyb.R

/** Text appearances of the design-system views by state. */
object CheckBoxStateRes {
    val checkedText get() = R.style.CheckBoxTextChecked
    val uncheckedText get() = R.style.CheckBoxTextUnchecked
    val pill_text_selected get() = R.style.PillTextSelected
    val pill_text_unselected get() = R.style.PillTextUnselected
    /**
     * The same style as t41.ColorRes.s_paragraph_base.
     */
    val textAppearance get() = R.style.TextAppearance_S
    /**
     * These amount styles pair with the same-named colours in theme.ColorRes.
     */
    val amountSucceededIn get() = R.style.AmountSucceededIn
    val amountSucceededOut get() = R.style.AmountSucceededOut
    val amountRequest get() = R.style.AmountRequest
    val amountPending get() = R.style.AmountPending
    val amountFailed get() = R.style.AmountFailed
    val obscuredCardText get() = R.style.CardTextObscured
    val verticalCardText get() = R.style.CardTextVertical
}
