package theme

import io.xyb.R

/** Text appearances of the design-system views by state. */
object CheckBoxStateRes {
    val checkedText get() = R.style.CheckBoxTextChecked
    val uncheckedText get() = R.style.CheckBoxTextUnchecked
    val pill_text_selected get() = R.style.PillTextSelected
    val pill_text_unselected get() = R.style.PillTextUnselected
}
