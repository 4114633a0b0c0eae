/*
 * Converts AnalyticsApi between JSON and objects. Both keys are optional; unknown keys are skipped.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnalyticsApiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalyticsApi>() {
    /**
     * enabled is index 0 and chunk_size index 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "chunk_size")

    /**
     * enabled is itself an object, read by the nested Enabled adapter rather than as a boolean.
     */
    private val nullableEnabledAdapter: JsonAdapter<AnalyticsApi.Enabled?> =
        moshi.adapter(AnalyticsApi.Enabled::class.java, emptySet(), "enabled")

    /**
     * The boxed Integer class lets chunk_size be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "chunkSize")

    override fun toString(): String = "GeneratedJsonAdapter(AnalyticsApi)"

    override fun fromJson(reader: JsonReader): AnalyticsApi {
        var enabled: AnalyticsApi.Enabled? = null
        var chunkSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Absent and null both leave the field null, so no presence flags are kept; a
                // duplicate key overwrites the earlier value.
                0 -> enabled = nullableEnabledAdapter.fromJson(reader)
                1 -> chunkSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values go straight to the constructor, so an omitted key is passed as null rather
        // than left to the parameter's default.
        return AnalyticsApi(enabled = enabled, chunkSize = chunkSize)
    }

    /**
     * Both keys are always written, null or not.
     */
    override fun toJson(writer: JsonWriter, value: AnalyticsApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableEnabledAdapter.toJson(writer, value.enabled)
        writer.name("chunk_size")
        nullableIntAdapter.toJson(writer, value.chunkSize)
        writer.endObject()
    }
}
