/*
 * Converts Setting between JSON and objects. Every key is optional; last_changed goes through the
 * Date adapter the Moshi instance provides.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Moshi adapter for Setting: it reads a JSON object into the three nullable fields and writes them
 * back under the same snake_case keys.
 */
class SettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Setting>() {
    /**
     * The order matters, because selectName returns the index of the matched name, so 0, 1 and 2
     * in fromJson stand for settings_type, value and last_changed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings_type", "value", "last_changed")

    /**
     * One String adapter serves both settings_type and value; the last argument is only the
     * property name Moshi uses in its messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "settingsType")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "lastChanged")

    override fun toString(): String = "GeneratedJsonAdapter(Setting)"

    override fun fromJson(reader: JsonReader): Setting {
        var settingsType: String? = null
        var value: String? = null
        var lastChanged: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value, and a missing key leaves its
                // field null, so {} gives Setting(null, null, null).
                0 -> settingsType = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> lastChanged = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options (index -1) are skipped together with their values, so
                    // extra fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Setting(settingsType = settingsType, value = value, lastChanged = lastChanged)
    }

    override fun toJson(writer: JsonWriter, value: Setting?) {
        // A null Setting is refused rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings_type")
        nullableStringAdapter.toJson(writer, value.settingsType)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("last_changed")
        nullableDateAdapter.toJson(writer, value.lastChanged)
        writer.endObject()
    }
}
