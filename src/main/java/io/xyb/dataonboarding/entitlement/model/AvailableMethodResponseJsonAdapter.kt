/*
 * Converts AvailableMethodResponse to and from JSON with two optional, nullable string keys.
 * fromJson keeps absent or null values as null and skips unknown keys. toJson writes name and then
 * status.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvailableMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableMethodResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "status"
    )

    /**
     * One nullable string adapter serves both name and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * The capacity is exact: 21 + 23 + 1 = 45 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("AvailableMethodResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AvailableMethodResponse {
        var name: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the last value read is kept.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys pass through as null, and nothing here throws for them.
        return AvailableMethodResponse(
            name = name,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableMethodResponse?) {
        // A null value is rejected; wrap with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
