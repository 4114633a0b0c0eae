/*
 * Reads and writes ProcessingDataResponse with Moshi, covering both the constructor's poll
 * interval and a reference property that the response gets only through its Request supertype.
 * fromJson collects both values while walking the object, builds the response from the interval
 * alone, then sets the reference afterwards. toJson writes both names.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProcessingDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProcessingDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("poll_interval_seconds",
            "quaritec_reference")

    /**
     * The boxed Integer type lets a JSON null or a missing key come through as a null
     * pollInterval.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pollInterval")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProcessingDataResponse"})"

    override fun fromJson(reader: JsonReader): ProcessingDataResponse {
        var pollInterval: Int? = null
        var quaritecReference: String? = null
        // Records whether the key appeared at all. An explicit JSON null still overwrites the
        // property, while an absent key leaves the value the constructor gave it.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pollInterval = nullableIntAdapter.fromJson(reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only pollInterval, so the inherited reference property has to be
        // assigned on the built object afterwards.
        val result = ProcessingDataResponse(
            pollInterval = pollInterval
        )
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ProcessingDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poll_interval_seconds")
        nullableIntAdapter.toJson(writer, value_.pollInterval)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
