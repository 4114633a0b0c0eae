/*
 * Exposes payments.PaymentType under the paymenttype package name.
 */
package paymenttype

typealias PaymentType = payments.PaymentType
