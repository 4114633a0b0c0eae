/*
 * Enumerates the payment tabs, each paired with a fixed numeric id.
 */
package io.xyb.features.contactpayments.model

enum class PaymentTab(val id: Long) {
    PAY(4000),
    REQUEST_PAYMENTS(4001),
    DIRECT_DEBITS(4003)
}
