/*
 * Wraps a list of recurring payments of the domain package's type.
 */
package recurringpayments

import domain.RecurringPayment

data class PotsRecurringPaymentsEntity(val recurringPayments: List<RecurringPayment>)
