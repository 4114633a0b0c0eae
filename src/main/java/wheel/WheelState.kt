/*
 * Lists payment dates by adding whole calendar units to the first date, a multiple of the step for
 * each index.
 */
package wheel

import java.util.Calendar
import java.util.Date
import payment.PaymentFrequency

/** A recurring payment's frequency and its first date on the wheel; dates(n) lists the first n payment dates. */
data class WheelState(val interval: PaymentFrequency, val firstDate: Date) {

    fun dates(count: Int): List<Date> {
        // ONCE gives just the first date, whatever the count, even 0.
        if (interval == PaymentFrequency.ONCE) return listOf(firstDate)
        val cal = Calendar.getInstance().apply { time = firstDate }
        return List(count) { i ->
            cal.time = firstDate
            when (interval) {
                PaymentFrequency.DAILY -> cal.add(Calendar.DAY_OF_YEAR, i)
                PaymentFrequency.WEEKLY -> cal.add(Calendar.WEEK_OF_YEAR, i)
                PaymentFrequency.BIWEEKLY -> cal.add(Calendar.WEEK_OF_YEAR, 2 * i)
                PaymentFrequency.MONTHLY -> cal.add(Calendar.MONTH, i)
                PaymentFrequency.QUARTERLY -> cal.add(Calendar.MONTH, 3 * i)
                PaymentFrequency.YEARLY, PaymentFrequency.ONCE -> cal.add(Calendar.YEAR, i)
            }
            cal.time
        }
    }
}
