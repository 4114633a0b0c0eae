/*
 * Reads and writes ExpandedTransactionOpeningHours as a JSON object, using one delegate adapter
 * per property taken from the Moshi instance at construction. fromJson walks the object's names,
 * matches each against a fixed options table by index and hands the value to the matching
 * delegate. toJson writes the four keys in a fixed order through the same delegates. The order of
 * names in options and the indices in fromJson must stay in step.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExpandedTransactionOpeningHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpandedTransactionOpeningHours>() {
    /**
     * selectName returns the position in this list, so indices 0 to 3 pick the branches in
     * fromJson; reordering names here without changing those branches would put values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open_now", "periods",
            "weekday_text", "lat")

    /**
     * Uses the boxed Boolean type so a JSON null can be carried as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "openNow")

    private val nullableListOfExpandedTransactionPeriodAdapter:
            JsonAdapter<List<ExpandedTransactionPeriod>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ExpandedTransactionPeriod::class.java), emptySet(), "periods")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "weekDayStrings")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ExpandedTransactionOpeningHours").append(')')
    }

    /**
     * Each local starts as null and stays null when its key is absent, so an empty object {}
     * yields an instance with all four properties null; a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): ExpandedTransactionOpeningHours {
        var openNow: Boolean? = null
        var periods: List<ExpandedTransactionPeriod>? = null
        var weekDayStrings: List<String>? = null
        var lat: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> openNow = nullableBooleanAdapter.fromJson(reader)
                1 -> periods = nullableListOfExpandedTransactionPeriodAdapter.fromJson(reader)
                2 -> weekDayStrings = nullableListOfStringAdapter.fromJson(reader)
                3 -> lat = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExpandedTransactionOpeningHours(
            openNow = openNow,
            periods = periods,
            weekDayStrings = weekDayStrings,
            lat = lat)
    }

    /**
     * A null top-level value is rejected, while null properties go to the delegates; whether they
     * appear as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ExpandedTransactionOpeningHours?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_now")
        nullableBooleanAdapter.toJson(writer, value_.openNow)

        writer.name("periods")
        nullableListOfExpandedTransactionPeriodAdapter.toJson(writer, value_.periods)

        writer.name("weekday_text")
        nullableListOfStringAdapter.toJson(writer, value_.weekDayStrings)

        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)

        writer.endObject()
    }
}
