/*
 * An open and a close day-time; OpeningHours lists these in periods.
 */
package domain

import entities.DayTimeEntity

data class TransactionPeriod(
    val close: DayTimeEntity?,
    val open: DayTimeEntity?
)
