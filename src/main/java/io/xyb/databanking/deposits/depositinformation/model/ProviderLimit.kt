/*
 * Holds a payment provider's deposit limits as Moshi decodes them from JSON, with every field
 * nullable, and turns them into a domain ProviderLimitEntity. toEntity is the only checkpoint for
 * the data. It matches the type string to an enum constant and requires every limit string to be
 * present. It turns the deposit flag into a boolean and leaves the date optional. If a required
 * value is missing, it logs the whole object and returns null instead of throwing.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ProviderLimitEntity
import logging.AppLogger
import java.util.Date

/**
 * Every property is nullable, so decoding succeeds even when keys are missing; the checks happen
 * in toEntity. Some JSON names differ from the property names, for example "daily_deposit_count"
 * is read into maxDailyDepositCount.
 */
@JsonClass(generateAdapter = true)
data class ProviderLimit(
  @Json(name = "type") val type: String?,
  @Json(name = "deposit_enabled") val depositEnabled: String?,
  @Json(name = "monthly_deposit_left") val monthlyDepositLeft: String?,
  @Json(name = "daily_deposit_left") val dailyDepositLeft: String?,
  @Json(name = "daily_deposit_amount") val dailyDepositAmount: String?,
  @Json(name = "max_deposit_amount") val maxDepositAmount: String?,
  @Json(name = "min_deposit_amount") val minDepositAmount: String?,
  @Json(name = "monthly_deposit_amount") val monthlyDepositAmount: String?,
  @Json(name = "weekly_deposit_amount") val weeklyDepositAmount: String?,
  @Json(name = "weekly_deposit_left") val weeklyDepositLeft: String?,
  @Json(name = "daily_deposit_count") val maxDailyDepositCount: String?,
  @Json(name = "daily_deposit_count_left") val dailyDepositCountLeft: String?,
  @Json(name = "weekly_deposit_count") val maxWeeklyDepositCount: String?,
  @Json(name = "weekly_deposit_count_left") val weeklyDepositCountLeft: String?,
  @Json(name = "monthly_deposit_count") val maxMonthlyDepositCount: String?,
  @Json(name = "monthly_deposit_count_left") val monthlyDepositCountLeft: String?,
  @Json(name = "next_available_deposit_date") val nextAvailableDepositDate: Date?
) {
  /**
   * Callers must handle a null result, which means the response lacked a usable type or a required
   * limit.
   */
  fun toEntity(): ProviderLimitEntity? {
    return try {
      // Matches constant names while ignoring letter case, so an unknown type string or a null one
      // (treated as empty) gives null here.
      val type = ProviderLimitEntity.ProviderLimitType.values().find { it.name.equals(type.orEmpty(), true) }
      // Throws the same exception type as the checks below, so the one catch block handles every
      // missing field.
      if (type == null) throw IllegalArgumentException("Required value was null.")
      // Only the exact string "1" gives true; null, "0", "true" or " 1" all give false, and none
      // of them makes the conversion fail.
      val depositEnabled = depositEnabled == DEPOSIT_ENABLED
      // Each required limit fails the whole conversion when null; the values stay strings and are
      // not parsed, so a non-numeric value such as "abc" still passes.
      val monthlyDepositLeft = monthlyDepositLeft ?: throw IllegalArgumentException("Required value was null.")
      val dailyDepositLeft = dailyDepositLeft ?: throw IllegalArgumentException("Required value was null.")
      val dailyDepositAmount = dailyDepositAmount ?: throw IllegalArgumentException("Required value was null.")
      val maxDepositAmount = maxDepositAmount ?: throw IllegalArgumentException("Required value was null.")
      val minDepositAmount = minDepositAmount ?: throw IllegalArgumentException("Required value was null.")
      val monthlyDepositAmount = monthlyDepositAmount ?: throw IllegalArgumentException("Required value was null.")
      val weeklyDepositAmount = weeklyDepositAmount ?: throw IllegalArgumentException("Required value was null.")
      val weeklyDepositLeft = weeklyDepositLeft ?: throw IllegalArgumentException("Required value was null.")
      val maxDailyDepositCount = maxDailyDepositCount ?: throw IllegalArgumentException("Required value was null.")
      val dailyDepositCountLeft = dailyDepositCountLeft ?: throw IllegalArgumentException("Required value was null.")
      val maxWeeklyDepositCount = maxWeeklyDepositCount ?: throw IllegalArgumentException("Required value was null.")
      val weeklyDepositCountLeft = weeklyDepositCountLeft ?: throw IllegalArgumentException("Required value was null.")
      val maxMonthlyDepositCount = maxMonthlyDepositCount ?: throw IllegalArgumentException("Required value was null.")
      val monthlyDepositCountLeft = monthlyDepositCountLeft ?: throw IllegalArgumentException("Required value was null.")
      // The only optional input; null is passed on unchanged.
      val nextAvailableDepositDate = nextAvailableDepositDate
      ProviderLimitEntity(
        type = type,
        depositEnabled = depositEnabled,
        monthlyDepositLeft = monthlyDepositLeft,
        dailyDepositLeft = dailyDepositLeft,
        dailyDepositAmount = dailyDepositAmount,
        maxDepositAmount = maxDepositAmount,
        minDepositAmount = minDepositAmount,
        monthlyDepositAmount = monthlyDepositAmount,
        weeklyDepositAmount = weeklyDepositAmount,
        weeklyDepositLeft = weeklyDepositLeft,
        maxDailyDepositCount = maxDailyDepositCount,
        dailyDepositCountLeft = dailyDepositCountLeft,
        maxWeeklyDepositCount = maxWeeklyDepositCount,
        weeklyDepositCountLeft = weeklyDepositCountLeft,
        maxMonthlyDepositCount = maxMonthlyDepositCount,
        monthlyDepositCountLeft = monthlyDepositCountLeft,
        nextAvailableDepositDate = nextAvailableDepositDate
      )
    } catch (e: IllegalArgumentException) {
      // Uses the data class toString, so the log shows every field with its value, including which
      // ones were null.
      AppLogger.e(e, "Tried to create ProviderLimitEntity missing required fields: $this")
      null
    }
  }

  companion object {
    private const val DEPOSIT_ENABLED = "1"
  }
}
