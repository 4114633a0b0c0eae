/*
 * One provider's deposit limits: whether deposits are on, the min, max and per-day, week and month
 * amounts and counts with what is left of each, and the next possible deposit date. Amounts and
 * counts are kept as strings.
 */
package domain

import java.util.Date

data class ProviderLimitEntity(
    val type: ProviderLimitEntity.ProviderLimitType,
    val depositEnabled: Boolean,
    val monthlyDepositLeft: String,
    val dailyDepositLeft: String,
    val dailyDepositAmount: String,
    val maxDepositAmount: String,
    val minDepositAmount: String,
    val monthlyDepositAmount: String,
    val weeklyDepositAmount: String,
    val weeklyDepositLeft: String,
    val maxDailyDepositCount: String,
    val dailyDepositCountLeft: String,
    val maxWeeklyDepositCount: String,
    val weeklyDepositCountLeft: String,
    val maxMonthlyDepositCount: String,
    val monthlyDepositCountLeft: String,
    val nextAvailableDepositDate: Date?
) {
    /**
     * UNKNOWN is the only value.
     */
    enum class ProviderLimitType { UNKNOWN }
}
