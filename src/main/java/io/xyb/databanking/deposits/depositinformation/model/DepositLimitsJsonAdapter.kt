/*
 * Converts DepositLimits to and from a JSON object with snake_case keys, using adapters fetched
 * from the Moshi instance at construction: one nullable String adapter shared by seventeen text
 * fields, a list adapter for provider_limits and a Date adapter for next_available_deposit_date.
 * Reading walks the object key by key, matches each name against a fixed option table by index,
 * fills one local per field, and builds the model once the object ends. Writing emits all nineteen
 * keys in the same fixed order and passes nulls through to the writer. Both directions depend on
 * the option table and the when branches staying index-aligned.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class DepositLimitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DepositLimits>() {

    /**
     * Position in this list is the index selectName returns, so entry 3, weekly_deposit_count,
     * lands in branch 3; inserting or reordering a name without renumbering the when branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("deposit_enabled", "weekly_deposit_amount",
            "weekly_deposit_left", "weekly_deposit_count",
            "weekly_deposit_count_left", "monthly_deposit_left", "daily_deposit_left",
            "active_deposit_source_count", "max_deposit_amount", "min_deposit_amount",
            "monthly_deposit_amount", "daily_deposit_count", "monthly_deposit_count",
            "daily_deposit_count_left", "monthly_deposit_count_left", "monthly_card_count",
            "monthly_card_count_left", "provider_limits", "next_available_deposit_date")

    /**
     * Serves all seventeen string keys; the field name argument only names the first property that
     * uses it, and a JSON null comes back as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "depositEnabled")

    /**
     * Built from the parameterized type List<ProviderLimit> so Moshi resolves an element adapter
     * for ProviderLimit instead of reading items as untyped maps.
     */
    private val nullableListOfProviderLimitAdapter:
            JsonAdapter<List<ProviderLimit>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProviderLimit::class.java),
                    emptySet(), "providerLimits")

    /**
     * Whatever Date adapter this Moshi instance resolves decides how next_available_deposit_date
     * is parsed and written.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "nextAvailableDepositDate")

    /**
     * Capacity 35 fits the result exactly: 21 characters for the prefix with its parenthesis, 13
     * for DepositLimits and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DepositLimits").append(')')
    }

    /**
     * Every local starts null and no key is required, so an empty object {} yields a DepositLimits
     * with all nineteen properties null; keys may arrive in any order, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DepositLimits {
        var depositEnabled: String? = null
        var weeklyDepositAmount: String? = null
        var weeklyDepositLeft: String? = null
        var maxWeeklyDepositCount: String? = null
        var weeklyDepositCountLeft: String? = null
        var monthlyDepositLeft: String? = null
        var dailyDepositLeft: String? = null
        var activeDepositSourceCount: String? = null
        var maxDepositAmount: String? = null
        var minDepositAmount: String? = null
        var monthlyDepositAmount: String? = null
        var maxDailyDepositCount: String? = null
        var maxMonthlyDepositCount: String? = null
        var dailyDepositCountLeft: String? = null
        var monthlyDepositCountLeft: String? = null
        var maxMonthlyCardCount: String? = null
        var monthlyCardCountLeft: String? = null
        var providerLimits: List<ProviderLimit>? = null
        var nextAvailableDepositDate: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> depositEnabled = nullableStringAdapter.fromJson(reader)
                1 -> weeklyDepositAmount = nullableStringAdapter.fromJson(reader)
                2 -> weeklyDepositLeft = nullableStringAdapter.fromJson(reader)
                3 -> maxWeeklyDepositCount = nullableStringAdapter.fromJson(reader)
                4 -> weeklyDepositCountLeft = nullableStringAdapter.fromJson(reader)
                5 -> monthlyDepositLeft = nullableStringAdapter.fromJson(reader)
                6 -> dailyDepositLeft = nullableStringAdapter.fromJson(reader)
                7 -> activeDepositSourceCount = nullableStringAdapter.fromJson(reader)
                8 -> maxDepositAmount = nullableStringAdapter.fromJson(reader)
                9 -> minDepositAmount = nullableStringAdapter.fromJson(reader)
                10 -> monthlyDepositAmount = nullableStringAdapter.fromJson(reader)
                11 -> maxDailyDepositCount = nullableStringAdapter.fromJson(reader)
                12 -> maxMonthlyDepositCount = nullableStringAdapter.fromJson(reader)
                13 -> dailyDepositCountLeft = nullableStringAdapter.fromJson(reader)
                14 -> monthlyDepositCountLeft = nullableStringAdapter.fromJson(reader)
                15 -> maxMonthlyCardCount = nullableStringAdapter.fromJson(reader)
                16 -> monthlyCardCountLeft = nullableStringAdapter.fromJson(reader)
                17 -> providerLimits = nullableListOfProviderLimitAdapter.fromJson(reader)
                18 -> nextAvailableDepositDate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are skipped so the reader stays
                    // positioned at the next name; extra fields are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DepositLimits(
                depositEnabled = depositEnabled,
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
                providerLimits = providerLimits,
                nextAvailableDepositDate = nextAvailableDepositDate
        )
    }

    /**
     * A null top-level value throws instead of writing JSON null, so callers needing null support
     * must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DepositLimits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in table order whatever the property values; a null property goes to
        // its nullable adapter, so whether that key appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("deposit_enabled")
        nullableStringAdapter.toJson(writer, value_.depositEnabled)
        writer.name("weekly_deposit_amount")
        nullableStringAdapter.toJson(writer, value_.weeklyDepositAmount)
        writer.name("weekly_deposit_left")
        nullableStringAdapter.toJson(writer, value_.weeklyDepositLeft)
        // The key weekly_deposit_count maps to maxWeeklyDepositCount; daily_deposit_count,
        // monthly_deposit_count and monthly_card_count likewise map to max-prefixed properties, so
        // JSON and property names differ in both directions.
        writer.name("weekly_deposit_count")
        nullableStringAdapter.toJson(writer, value_.maxWeeklyDepositCount)
        writer.name("weekly_deposit_count_left")
        nullableStringAdapter.toJson(writer, value_.weeklyDepositCountLeft)
        writer.name("monthly_deposit_left")
        nullableStringAdapter.toJson(writer, value_.monthlyDepositLeft)
        writer.name("daily_deposit_left")
        nullableStringAdapter.toJson(writer, value_.dailyDepositLeft)
        writer.name("active_deposit_source_count")
        nullableStringAdapter.toJson(writer, value_.activeDepositSourceCount)
        writer.name("max_deposit_amount")
        nullableStringAdapter.toJson(writer, value_.maxDepositAmount)
        writer.name("min_deposit_amount")
        nullableStringAdapter.toJson(writer, value_.minDepositAmount)
        writer.name("monthly_deposit_amount")
        nullableStringAdapter.toJson(writer, value_.monthlyDepositAmount)
        writer.name("daily_deposit_count")
        nullableStringAdapter.toJson(writer, value_.maxDailyDepositCount)
        writer.name("monthly_deposit_count")
        nullableStringAdapter.toJson(writer, value_.maxMonthlyDepositCount)
        writer.name("daily_deposit_count_left")
        nullableStringAdapter.toJson(writer, value_.dailyDepositCountLeft)
        writer.name("monthly_deposit_count_left")
        nullableStringAdapter.toJson(writer, value_.monthlyDepositCountLeft)
        writer.name("monthly_card_count")
        nullableStringAdapter.toJson(writer, value_.maxMonthlyCardCount)
        writer.name("monthly_card_count_left")
        nullableStringAdapter.toJson(writer, value_.monthlyCardCountLeft)
        writer.name("provider_limits")
        nullableListOfProviderLimitAdapter.toJson(writer, value_.providerLimits)
        writer.name("next_available_deposit_date")
        nullableDateAdapter.toJson(writer, value_.nextAvailableDepositDate)
        writer.endObject()
    }
}
