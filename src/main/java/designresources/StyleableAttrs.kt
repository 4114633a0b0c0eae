/*
 * Forwards two styleable arrays and their indexes from R: CustomDetailCardView with title, title
 * icon, button icon and action title, and SelectableCustomDetailCardView with the same set minus
 * the title icon.
 */
package designresources

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    val CustomDetailCardView: IntArray get() = R.styleable.CustomDetailCardView
    val CustomDetailCardView_title get() = R.styleable.CustomDetailCardView_title
    val CustomDetailCardView_titleIcon get() = R.styleable.CustomDetailCardView_titleIcon
    val CustomDetailCardView_buttonIcon get() = R.styleable.CustomDetailCardView_buttonIcon
    val CustomDetailCardView_actionTitle get() = R.styleable.CustomDetailCardView_actionTitle
    /**
     * These indexes only apply to a TypedArray built from this array; an index of the other card
     * view may point to a different attribute.
     */
    val SelectableCustomDetailCardView: IntArray get() = R.styleable.SelectableCustomDetailCardView
    val SelectableCustomDetailCardView_title get() = R.styleable.SelectableCustomDetailCardView_title
    val SelectableCustomDetailCardView_buttonIcon get() = R.styleable.SelectableCustomDetailCardView_buttonIcon
    val SelectableCustomDetailCardView_actionTitle get() = R.styleable.SelectableCustomDetailCardView_actionTitle
}
