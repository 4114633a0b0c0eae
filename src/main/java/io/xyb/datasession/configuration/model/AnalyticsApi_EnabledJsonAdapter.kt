/*
 * Converts AnalyticsApi.Enabled between JSON and objects: one optional "enabled" flag.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnalyticsApi_EnabledJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsApi.Enabled>() {
    /**
     * Only one key is recognized; selectName gives 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * The boxed Boolean gives the flag three states: true, false and null, the last for both an
     * absent key and an explicit null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsApi.Enabled)"

    override fun fromJson(reader: JsonReader): AnalyticsApi.Enabled {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key overwrites the earlier value, so the last one read wins.
                0 -> enabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnalyticsApi.Enabled(enabled = enabled)
    }

    /**
     * The key is always written; a null flag reaches the writer as a null value.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsApi.Enabled?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
