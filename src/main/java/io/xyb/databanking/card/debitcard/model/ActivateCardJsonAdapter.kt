/*
 * Converts between JSON objects and ActivateCard: fromJson walks the object once, keeping the
 * optional replacement boolean and skipping every other key, then builds the value, while toJson
 * always writes the replacement key, even when it is null.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

@Suppress("unused")
class ActivateCardJsonAdapter(moshi: Moshi) : JsonAdapter<ActivateCard>() {
    /**
     * selectName returns 0 for the replacement key and -1 for any other name, which are the two
     * branches handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("replacement")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "replacement")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActivateCard {
        var replacement: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null or a missing key leaves replacement null, so the model is built with
                // null instead of failing.
                0 -> replacement = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivateCard(replacement)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ActivateCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replacement")
        this.nullableBooleanAdapter.toJson(writer, value.replacement)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result: 21 for the prefix, 12 for the name and 1 for the
        // closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("ActivateCard")
            append(')')
        }
    }
}
