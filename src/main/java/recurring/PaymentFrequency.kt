/*
 * How often a recurring payment repeats, from daily to yearly, or once.
 */
package recurring

enum class PaymentFrequency { DAILY, WEEKLY, BIWEEKLY, MONTHLY, QUARTERLY, YEARLY, ONCE }
