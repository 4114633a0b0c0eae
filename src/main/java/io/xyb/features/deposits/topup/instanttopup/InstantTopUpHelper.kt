/*
 * Top-up limit kinds shown to the customer: each with its message, amount, currency and renewal date.
 */
package io.xyb.features.deposits.topup.instanttopup

import java.util.Date

object InstantTopUpHelper {
    sealed class CustomerLimitType {
        data class DailyLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimitType()
        data class PerTransactionLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimitType()
        data class MonthlyLimit(val messageRes: Int, val amount: String, val currency: String, val renewalDate: Date?) : CustomerLimitType()
        object NoLimit : CustomerLimitType()
    }
}
