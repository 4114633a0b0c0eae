/*
 * Exposes the MultiLineInfoBox styleable array and its attribute indexes, three title and info
 * pairs, under short names for reading a view's attributes.
 */
package design

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    /**
     * Pass this array to obtainStyledAttributes; the indexes below read from the result.
     */
    val MultiLineInfoBox: IntArray get() = R.styleable.MultiLineInfoBox
    val firstTitle get() = R.styleable.MultiLineInfoBox_firstTitle
    val firstInfo get() = R.styleable.MultiLineInfoBox_firstInfo
    val secondTitle get() = R.styleable.MultiLineInfoBox_secondTitle
    val secondInfo get() = R.styleable.MultiLineInfoBox_secondInfo
    val thirdTitle get() = R.styleable.MultiLineInfoBox_thirdTitle
    val thirdInfo get() = R.styleable.MultiLineInfoBox_thirdInfo
}
