package wheel

import payment.PaymentFrequency

/** The date format of the wheel's dates for each frequency. */
val IntervalFormats: Map<PaymentFrequency, String> = PaymentFrequency.values().associateWith {
    when (it) {
        PaymentFrequency.DAILY, PaymentFrequency.WEEKLY, PaymentFrequency.BIWEEKLY -> "EEE d MMM yyyy"
        PaymentFrequency.YEARLY -> "d MMMM yyyy"
        else -> "d MMM yyyy"
    }
}
