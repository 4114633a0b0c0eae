/*
 * Converts a ProviderLimit to and from a JSON object with snake_case keys, where every value is a
 * nullable string except one nullable Date. fromJson walks the object key by key and matches each
 * name against a fixed options table. It stores each decoded value in a local and builds the
 * ProviderLimit once the object ends. toJson writes the same seventeen keys in the same order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ProviderLimitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderLimit>() {
  /**
   * The order here fixes the indexes that selectName returns and fromJson switches on: "type" is 0
   * and "next_available_deposit_date" is 16. Inserting or reordering a name means renumbering
   * every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "deposit_enabled", "monthly_deposit_left", "daily_deposit_left", "daily_deposit_amount",
      "max_deposit_amount", "min_deposit_amount", "monthly_deposit_amount", "weekly_deposit_amount",
      "weekly_deposit_left", "daily_deposit_count", "daily_deposit_count_left",
      "weekly_deposit_count", "weekly_deposit_count_left", "monthly_deposit_count",
      "monthly_deposit_count_left", "next_available_deposit_date")

  /**
   * One adapter serves all sixteen string keys; the trailing argument only labels the property in
   * Moshi's lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Dates are decoded by whatever adapter the supplied Moshi resolves for java.util.Date; this
   * class adds no date format of its own.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "nextAvailableDepositDate")

  /**
   * The capacity 35 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 13
   * for "ProviderLimit" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProviderLimit").append(')')
    }

  override fun fromJson(reader: JsonReader): ProviderLimit {
    // Every local starts null, so a key missing from the JSON and a key sent as JSON null both end
    // up null in the result; no key is required.
    var type: String? = null
    var depositEnabled: String? = null
    var monthlyDepositLeft: String? = null
    var dailyDepositLeft: String? = null
    var dailyDepositAmount: String? = null
    var maxDepositAmount: String? = null
    var minDepositAmount: String? = null
    var monthlyDepositAmount: String? = null
    var weeklyDepositAmount: String? = null
    var weeklyDepositLeft: String? = null
    var dailyDepositCount: String? = null
    var dailyDepositCountLeft: String? = null
    var weeklyDepositCount: String? = null
    var weeklyDepositCountLeft: String? = null
    var monthlyDepositCount: String? = null
    var monthlyDepositCountLeft: String? = null
    var nextAvailableDepositDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not in the table; a key that
      // repeats overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> depositEnabled = nullableStringAdapter.fromJson(reader)
        2 -> monthlyDepositLeft = nullableStringAdapter.fromJson(reader)
        3 -> dailyDepositLeft = nullableStringAdapter.fromJson(reader)
        4 -> dailyDepositAmount = nullableStringAdapter.fromJson(reader)
        5 -> maxDepositAmount = nullableStringAdapter.fromJson(reader)
        6 -> minDepositAmount = nullableStringAdapter.fromJson(reader)
        7 -> monthlyDepositAmount = nullableStringAdapter.fromJson(reader)
        8 -> weeklyDepositAmount = nullableStringAdapter.fromJson(reader)
        9 -> weeklyDepositLeft = nullableStringAdapter.fromJson(reader)
        10 -> dailyDepositCount = nullableStringAdapter.fromJson(reader)
        11 -> dailyDepositCountLeft = nullableStringAdapter.fromJson(reader)
        12 -> weeklyDepositCount = nullableStringAdapter.fromJson(reader)
        13 -> weeklyDepositCountLeft = nullableStringAdapter.fromJson(reader)
        14 -> monthlyDepositCount = nullableStringAdapter.fromJson(reader)
        15 -> monthlyDepositCountLeft = nullableStringAdapter.fromJson(reader)
        16 -> nextAvailableDepositDate = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // An unknown key has both its name and its value consumed, so extra fields are ignored
          // and the reader stays positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three plain count keys are passed as maxDailyDepositCount, maxWeeklyDepositCount and
    // maxMonthlyDepositCount, and toJson reads those properties back under the same keys, so a
    // round trip keeps them.
    return ProviderLimit(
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
        maxDailyDepositCount = dailyDepositCount,
        dailyDepositCountLeft = dailyDepositCountLeft,
        maxWeeklyDepositCount = weeklyDepositCount,
        weeklyDepositCountLeft = weeklyDepositCountLeft,
        maxMonthlyDepositCount = monthlyDepositCount,
        monthlyDepositCountLeft = monthlyDepositCountLeft,
        nextAvailableDepositDate = nextAvailableDepositDate
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderLimit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written every time; for a null property JsonWriter emits null or drops the pair
    // depending on its serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("deposit_enabled")
    nullableStringAdapter.toJson(writer, value.depositEnabled)
    writer.name("monthly_deposit_left")
    nullableStringAdapter.toJson(writer, value.monthlyDepositLeft)
    writer.name("daily_deposit_left")
    nullableStringAdapter.toJson(writer, value.dailyDepositLeft)
    writer.name("daily_deposit_amount")
    nullableStringAdapter.toJson(writer, value.dailyDepositAmount)
    writer.name("max_deposit_amount")
    nullableStringAdapter.toJson(writer, value.maxDepositAmount)
    writer.name("min_deposit_amount")
    nullableStringAdapter.toJson(writer, value.minDepositAmount)
    writer.name("monthly_deposit_amount")
    nullableStringAdapter.toJson(writer, value.monthlyDepositAmount)
    writer.name("weekly_deposit_amount")
    nullableStringAdapter.toJson(writer, value.weeklyDepositAmount)
    writer.name("weekly_deposit_left")
    nullableStringAdapter.toJson(writer, value.weeklyDepositLeft)
    writer.name("daily_deposit_count")
    nullableStringAdapter.toJson(writer, value.maxDailyDepositCount)
    writer.name("daily_deposit_count_left")
    nullableStringAdapter.toJson(writer, value.dailyDepositCountLeft)
    writer.name("weekly_deposit_count")
    nullableStringAdapter.toJson(writer, value.maxWeeklyDepositCount)
    writer.name("weekly_deposit_count_left")
    nullableStringAdapter.toJson(writer, value.weeklyDepositCountLeft)
    writer.name("monthly_deposit_count")
    nullableStringAdapter.toJson(writer, value.maxMonthlyDepositCount)
    writer.name("monthly_deposit_count_left")
    nullableStringAdapter.toJson(writer, value.monthlyDepositCountLeft)
    writer.name("next_available_deposit_date")
    nullableDateAdapter.toJson(writer, value.nextAvailableDepositDate)
    writer.endObject()
  }
}
