/*
 * Deposit limits as received: whether deposits are on; amount and count caps with what is left per
 * day, week and month; active sources; card counts; per-provider limits; and the next date a
 * deposit is allowed. Every figure is a nullable string, so readers must parse it and handle null.
 */
package depositentity

import domain.ProviderLimitEntity
import java.util.Date

data class DepositLimitsEntity(
    val depositEnabled: Boolean,
    val weeklyDepositAmount: String?,
    val weeklyDepositLeft: String?,
    val maxWeeklyDepositCount: String?,
    val weeklyDepositCountLeft: String?,
    val monthlyDepositLeft: String?,
    val dailyDepositLeft: String?,
    val activeDepositSourceCount: String?,
    val maxDepositAmount: String?,
    val minDepositAmount: String?,
    val monthlyDepositAmount: String?,
    val maxDailyDepositCount: String?,
    val maxMonthlyDepositCount: String?,
    val dailyDepositCountLeft: String?,
    val monthlyDepositCountLeft: String?,
    val maxMonthlyCardCount: String?,
    val monthlyCardCountLeft: String?,
    val providerLimits: List<ProviderLimitEntity>,
    val nextAvailableDepositDate: Date?
)
