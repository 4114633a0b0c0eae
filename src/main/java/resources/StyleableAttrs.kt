/*
 * Exposes the styleable arrays of the design-system views and the attribute indices into them.
 * Each getter reads R on every access.
 */
package resources

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    /**
     * Properties typed IntArray are the attribute arrays to pass when obtaining styled attributes.
     * The Int properties are indices into the array of the view with the same name.
     */
    val PrimaryInlineButton: IntArray get() = R.styleable.PrimaryInlineButton
    val PaymentGraphView: IntArray get() = R.styleable.PaymentGraphView
    val PaymentGraphView_showFullGraph get() = R.styleable.PaymentGraphView_showFullGraph
    val PrimaryInlineButton_leftIcon get() = R.styleable.PrimaryInlineButton_leftIcon
    /**
     * The CheckBox array and its indices drop the view prefix from their property names.
     */
    val checkBox: IntArray get() = R.styleable.CheckBox
    val checkBoxText get() = R.styleable.CheckBox_checkBoxText
    val checkBoxChecked get() = R.styleable.CheckBox_checkBoxChecked
    val SmallPillButton: IntArray get() = R.styleable.SmallPillButton
    val SmallPillButton_text get() = R.styleable.SmallPillButton_text
    val SmallPillButton_image get() = R.styleable.SmallPillButton_image
    /**
     * The PaymentInput indices are listed before their array.
     */
    val PaymentInput_currencyIcon get() = R.styleable.PaymentInput_currencyIcon
    val PaymentInput_hint get() = R.styleable.PaymentInput_hint
    val PaymentInput_topLabel get() = R.styleable.PaymentInput_topLabel
    val PaymentInput_currencyText get() = R.styleable.PaymentInput_currencyText
    val PaymentInput_disableInput get() = R.styleable.PaymentInput_disableInput
    val PaymentInput_maxLength get() = R.styleable.PaymentInput_maxLength
    val PaymentInput: IntArray get() = R.styleable.PaymentInput
}
