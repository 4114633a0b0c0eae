/*
 * Reads and writes CompanyReference as a flat JSON object with two string keys, using one shared
 * nullable String adapter. Reading collects both keys into locals, skips unknown keys, and builds
 * the object once the closing brace is consumed. A key that is absent or null gives null. Writing
 * always emits both keys in the same order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyReferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyReference>() {
    /**
     * "company_reference_type" is index 0 and "value" is index 1, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("company_reference_type", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CompanyReference").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyReference {
        var type: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come after the loop so the reader is left past the closing brace for
        // whatever adapter is reading the enclosing JSON.
        reader.endObject()
        return CompanyReference(
            type = type,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyReference?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("company_reference_type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("value")
        // value.value is the CompanyReference's own field, read from the parameter that shares its
        // name.
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
