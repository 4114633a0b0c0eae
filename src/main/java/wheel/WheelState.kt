package wheel

import java.util.Calendar
import java.util.Date
import payment.PaymentFrequency

/** A recurring payment's frequency and its first date on the wheel; dates(n) lists the first n payment dates. */
data class WheelState(val interval: PaymentFrequency, val firstDate: Date) {

    fun dates(count: Int): List<Date> {
        if (interval == PaymentFrequency.ONCE) return listOf(firstDate)
        val cal = Calendar.getInstance().apply { time = firstDate }
        return List(count) {
            cal.time.also {
                when (interval) {
                    PaymentFrequency.DAILY -> cal.add(Calendar.DAY_OF_YEAR, 1)
                    PaymentFrequency.WEEKLY -> cal.add(Calendar.WEEK_OF_YEAR, 1)
                    PaymentFrequency.BIWEEKLY -> cal.add(Calendar.WEEK_OF_YEAR, 2)
                    PaymentFrequency.MONTHLY -> cal.add(Calendar.MONTH, 1)
                    PaymentFrequency.QUARTERLY -> cal.add(Calendar.MONTH, 3)
                    PaymentFrequency.YEARLY, PaymentFrequency.ONCE -> cal.add(Calendar.YEAR, 1)
                }
            }
        }
    }
}
