/*
 * Exposes recurring.PaymentFrequency in this package under the same name.
 */
package schedule

typealias PaymentFrequency = recurring.PaymentFrequency
