package z60

typealias PaymentFrequency = recurring.PaymentFrequency
