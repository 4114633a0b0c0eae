/*
 * Aliases the payments package's payment type and status into paymentdomain.
 */
package paymentdomain

typealias PaymentType = payments.PaymentType
typealias PaymentStatus = payments.PaymentStatus
