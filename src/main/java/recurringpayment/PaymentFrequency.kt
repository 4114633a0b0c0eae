/*
 * Exposes recurring.PaymentFrequency in this package under the same name.
 */
package recurringpayment

typealias PaymentFrequency = recurring.PaymentFrequency
