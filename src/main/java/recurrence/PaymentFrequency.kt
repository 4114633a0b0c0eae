/*
 * Exposes recurring.PaymentFrequency in this package under the same name.
 */
package recurrence

typealias PaymentFrequency = recurring.PaymentFrequency
