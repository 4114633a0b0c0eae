package z60

typealias RecurringPaymentEntity = recurringpayment.RecurringPaymentEntity
