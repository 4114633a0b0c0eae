/*
 * Repetition periods; RecurringPayment uses them for its payment frequency.
 */
package domain

enum class Frequency { DAILY, WEEKLY, MONTHLY, YEARLY }
