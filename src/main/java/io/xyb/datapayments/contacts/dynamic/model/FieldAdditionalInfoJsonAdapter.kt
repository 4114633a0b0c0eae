/*
 * Reads and writes FieldAdditionalInfo as a JSON object with the keys localized_text and link.
 * fromJson collects values into locals in a single pass and builds the object only after
 * endObject. toJson writes both keys in a fixed order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FieldAdditionalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldAdditionalInfo>() {
    /**
     * The indexes 0 and 1 follow this key order and select the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("localized_text", "link")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "localizedText")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): FieldAdditionalInfo {
        var localizedText: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their values, so extra keys do
            // not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for localized_text throws here. An absent key throws only after
                // the loop, as a missing property.
                0 -> localizedText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "localizedText",
                        "localized_text",
                        reader
                    )
                // A null link and an absent link both leave link null. If a key repeats, its last
                // value wins.
                1 -> link = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FieldAdditionalInfo(
            localizedText = localizedText ?: throw Util.missingProperty(
                "localizedText",
                "localized_text",
                reader
            ),
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: FieldAdditionalInfo?) {
        if (value == null) {
            // A null value is rejected rather than written. The message tells callers to use
            // nullSafe.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("localized_text")
        stringAdapter.toJson(writer, value.localizedText)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FieldAdditionalInfo").append(')')
    }
}
