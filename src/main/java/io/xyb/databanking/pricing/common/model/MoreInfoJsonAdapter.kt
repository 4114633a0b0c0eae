/*
 * Reads and writes MoreInfo JSON by hand. text and icon_identifier must be present and non-null,
 * while action_identifier may be absent or null. fromJson gathers values in nullable locals and
 * checks them only after the whole object is read, so the order of keys in the JSON does not
 * matter.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoreInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MoreInfo>() {
    /**
     * Indices 0 to 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "icon_identifier", "action_identifier")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actionIdentifier")

    override fun fromJson(reader: JsonReader): MoreInfo {
        reader.beginObject()

        var text: String? = null
        var iconIdentifier: String? = null
        var actionIdentifier: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull at once, while a missing key is
                // caught after the loop by missingProperty, so the two errors tell those cases
                // apart.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> iconIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconIdentifier", "icon_identifier", reader)
                2 -> actionIdentifier = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Example: {"text":"a","icon_identifier":"b"} yields actionIdentifier null, while leaving
        // out icon_identifier throws missingProperty.
        return MoreInfo(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                iconIdentifier = iconIdentifier ?: throw Util.missingProperty("iconIdentifier", "icon_identifier", reader),
                actionIdentifier = actionIdentifier
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoreInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("icon_identifier")
        stringAdapter.toJson(writer, value_.iconIdentifier)

        writer.name("action_identifier")
        nullableStringAdapter.toJson(writer, value_.actionIdentifier)

        writer.endObject()
    }

    /**
     * Capacity 30 equals 21 for "GeneratedJsonAdapter(" plus 8 for "MoreInfo" plus 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(")
        append("MoreInfo")
        append(')')
    }
}
