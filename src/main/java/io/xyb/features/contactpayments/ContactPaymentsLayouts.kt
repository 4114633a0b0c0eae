/*
 * The contact-payment screens' layouts and ids, as their fragments and views name them.
 */
package io.xyb.features.contactpayments

import io.xyb.R

object ContactPaymentsLayouts {
    val fragmentA80EditContact = R.layout.fragment_a80_edit_contact
    val fragmentBiz4s2s1AddContact = R.layout.fragment_biz4s2s1_add_contact
    val fragment_money_request_not_fulfilled = R.layout.fragment_money_request_not_fulfilled
    val horizontalLabelledTextView = R.layout.horizontal_labelled_text_view
    val verticalLabelledTextView = R.layout.vertical_labelled_text_view
}
