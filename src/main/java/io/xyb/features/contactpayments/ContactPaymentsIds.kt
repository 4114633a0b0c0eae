/*
 * Ids the contact-payment screens navigate to.
 */
package io.xyb.features.contactpayments

import io.xyb.R

/**
 * The values are resource ids, read once when the object is first used and never changed
 * afterwards.
 */
object ContactPaymentsIds {
    val contactDetails = R.id.contactDetails
    val horizontalLabelledLabel = R.id.horizontalLabelledLabel
    val horizontalLabelledText = R.id.horizontalLabelledText
    val verticalLabelledLabel = R.id.verticalLabelledLabel
    val verticalLabelledText = R.id.verticalLabelledText
}
