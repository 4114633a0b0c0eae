/*
 * Reads and writes FieldGroup as a JSON object with localized_name and fields. Each element of the
 * fields array goes through the Moshi adapter for Field. fromJson scans keys once into locals and
 * validates after endObject, and toJson emits both keys in a fixed order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FieldGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldGroup>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("localized_name", "fields")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "localizedName")

    /**
     * The type is built as MutableList<Field>, so Moshi's collection adapter parses the array and
     * sends every element through Field's adapter.
     */
    private val listOfFieldAdapter: JsonAdapter<List<Field>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Field::class.java), emptySet(), "fields")

    override fun fromJson(reader: JsonReader): FieldGroup {
        var localizedName: String? = null
        var fields: List<Field>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // localized_name may be absent or null, and both give null.
                0 -> localizedName = nullableStringAdapter.fromJson(reader)
                // fields must be an array. A null throws here and an absent key throws after the
                // loop, but an empty array is accepted.
                1 -> fields = listOfFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fields",
                    "fields",
                    reader
                )
            }
        }
        reader.endObject()
        return FieldGroup(
            localizedName = localizedName,
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    /**
     * Null is rejected instead of written, so nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: FieldGroup?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("localized_name")
        nullableStringAdapter.toJson(writer, value.localizedName)
        writer.name("fields")
        listOfFieldAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FieldGroup").append(')')
    }
}
