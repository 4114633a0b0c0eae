package recurring

/** A recurring payment just created, known by its id. */
data class RecurringPayment(val recurringPaymentId: Long?)
