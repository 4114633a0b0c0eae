/*
 * What a credit-builder payment covers: the missed repayments and fees (count and amount) and the monthly
 * payments that follow.
 */
package notification

data class NotificationActionReceiver(
    val monthlyRepaymentsCount: Int?,
    val monthlyRepaymentsAmount: String?,
    val monthlyFeesCount: Int?,
    val monthlyFeesAmount: String?,
    val futureMonthlyPayments: String?,
)
