/*
 * Holds the deposit limits payload parsed by Moshi and converts it into a DepositLimitsEntity.
 * Each field is read from a snake_case JSON key and kept as a nullable string, except the provider
 * list and the next available date. toEntity copies most values unchanged, turns the enabled flag
 * into a boolean and converts each provider limit.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import depositentity.DepositLimitsEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class DepositLimits(

    @Json(name = "deposit_enabled")
    val depositEnabled: String?,//1=enable

    @Json(name = "weekly_deposit_amount")
    val weeklyDepositAmount: String?,

    @Json(name = "weekly_deposit_left")
    val weeklyDepositLeft: String?,

    @Json(name = "weekly_deposit_count")
    val maxWeeklyDepositCount: String?,

    @Json(name = "weekly_deposit_count_left")
    val weeklyDepositCountLeft: String?,

    @Json(name = "monthly_deposit_left")
    val monthlyDepositLeft: String?,

    @Json(name = "daily_deposit_left")
    val dailyDepositLeft: String?,

    @Json(name = "active_deposit_source_count")
    val activeDepositSourceCount: String?,

    @Json(name = "max_deposit_amount")
    val maxDepositAmount: String?,

    @Json(name = "min_deposit_amount")
    val minDepositAmount: String?,

    @Json(name = "monthly_deposit_amount")
    val monthlyDepositAmount: String?,

    @Json(name = "daily_deposit_count")
    val maxDailyDepositCount: String?,

    @Json(name = "monthly_deposit_count")
    val maxMonthlyDepositCount: String?,

    @Json(name = "daily_deposit_count_left")
    val dailyDepositCountLeft: String?,

    @Json(name = "monthly_deposit_count_left")
    val monthlyDepositCountLeft: String?,

    @Json(name = "monthly_card_count")
    val maxMonthlyCardCount: String?,//Maximum allowed times to deposit card per month

    @Json(name = "monthly_card_count_left")
    val monthlyCardCountLeft: String?,//Remaining allowed times to deposit card for this month

    @Json(name = "provider_limits")
    val providerLimits: List<ProviderLimit>?,

    @Json(name = "next_available_deposit_date")
    val nextAvailableDepositDate: Date?

) : EntityConvertible<DepositLimitsEntity> {
    companion object {
        /**
         * Only the exact string "1" enables deposits. "0", "true", " 1" and null all map to false.
         */
        private const val DEPOSIT_ENABLED = "1"
    }

    // Only the enabled flag and the provider list are transformed. For example, depositEnabled "1"
    // becomes true and null becomes false. A null providerLimits becomes an empty list, and any
    // provider whose toEntity returns null is dropped. The count and amount strings pass through
    // unparsed.
    override fun toEntity() = DepositLimitsEntity(
        depositEnabled = depositEnabled == DEPOSIT_ENABLED,
        weeklyDepositAmount = weeklyDepositAmount,
        weeklyDepositLeft = weeklyDepositLeft,
        maxWeeklyDepositCount = maxWeeklyDepositCount,
        weeklyDepositCountLeft = weeklyDepositCountLeft,
        monthlyDepositLeft = monthlyDepositLeft,
        dailyDepositLeft = dailyDepositLeft,
        activeDepositSourceCount = activeDepositSourceCount,
        maxDepositAmount = maxDepositAmount,
        minDepositAmount = minDepositAmount,
        monthlyDepositAmount = monthlyDepositAmount,
        maxDailyDepositCount = maxDailyDepositCount,
        maxMonthlyDepositCount = maxMonthlyDepositCount,
        dailyDepositCountLeft = dailyDepositCountLeft,
        monthlyDepositCountLeft = monthlyDepositCountLeft,
        maxMonthlyCardCount = maxMonthlyCardCount,
        monthlyCardCountLeft = monthlyCardCountLeft,
        providerLimits = providerLimits?.mapNotNull { it.toEntity() } ?: listOf(),
        nextAvailableDepositDate = nextAvailableDepositDate
    )
}
