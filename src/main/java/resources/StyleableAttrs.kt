package resources

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    val PrimaryInlineButton: IntArray get() = R.styleable.PrimaryInlineButton
    val PrimaryInlineButton_leftIcon get() = R.styleable.PrimaryInlineButton_leftIcon
    val checkBox: IntArray get() = R.styleable.CheckBox
    val checkBoxText get() = R.styleable.CheckBox_checkBoxText
    val checkBoxChecked get() = R.styleable.CheckBox_checkBoxChecked
}
