/*
 * The contact-payment views' attributes, as their views read them.
 */
package io.xyb.features.contactpayments

import io.xyb.R

object ContactPaymentsStyleables {
    val buttonIconAndTextView = R.styleable.ButtonIconAndTextView
    val buttonIconAndTextViewText = R.styleable.ButtonIconAndTextView_buttonText
}
