/*
 * The limits of a card top-up: the customer's limit that stops top-ups (or the slider's bounds when none applies),
 * and what is left of a limit for the amount being entered.
 */
package io.xyb.features.deposits.topup.instanttopup

import java.math.BigDecimal
import java.util.Date

object TopUpLimitState {
    sealed class CustomerLimit {
        data class NoLimit(val minimum: BigDecimal, val maximum: BigDecimal) : CustomerLimit()
        data class DailyLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimit()
        data class PerTransactionLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimit()
        data class MonthlyLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimit()
    }

    sealed class TopUpLimit {
        data class TransactionRemaining(val amount: String) : TopUpLimit()
        data class DailyRemaining(val amount: String) : TopUpLimit()
        data class MonthlyRemaining(val amount: String) : TopUpLimit()
        data class MonthlyRenewal(val amount: String, val renewalDate: Date) : TopUpLimit()
        data class DailyRenewal(val amount: String, val renewalDate: Date) : TopUpLimit()
    }
}
