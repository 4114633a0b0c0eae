/*
 * Ids the contact-payment screens navigate to.
 */
package io.xyb.features.contactpayments

import io.xyb.R

object ContactPaymentsIds {
    val contactDetails = R.id.contactDetails
}
