/*
 * Names recurring.PaymentFrequency as payment.PaymentFrequency for this package.
 */
package payment

typealias PaymentFrequency = recurring.PaymentFrequency
