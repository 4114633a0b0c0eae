/*
 * Converts a spending category between a four-key JSON object and SpendingCategory, in both
 * directions, using Moshi. Reading walks the object once and accepts its keys in any order. Each
 * key is dispatched by its position in options to one of three delegate adapters held as fields.
 * The object is built only after endObject has run. Writing emits the same four keys in a fixed
 * order through those same delegates.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpendingCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SpendingCategory>() {
    /**
     * Order matters: selectName returns the index of the matched key in this list, so the when
     * branches 0 to 3 must follow it exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "name",
        "is_selectable",
        "format")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSelectable")

    private val spendingCategoryFormatAdapter: JsonAdapter<SpendingCategoryFormat> =
        moshi.adapter(SpendingCategoryFormat::class.java,
            emptySet(), "format")

    override fun fromJson(reader: JsonReader): SpendingCategory {
        var uuid: String? = null
        var name: String? = null
        var isSelectable: Boolean? = null
        var format: SpendingCategoryFormat? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here at once, while an absent key is caught only
                // after the loop; a repeated key simply overwrites the earlier value.
                0 -> uuid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> isSelectable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelectable",
                    "is_selectable",
                    reader)
                3 -> format = this.spendingCategoryFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                    "format",
                    reader)
                -1 -> {
                    // selectName gives -1 for keys outside options, and skipping both the name and
                    // its value keeps the reader aligned, so an extra key such as {"extra":1} is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All four keys are required: if, say, format never appeared, missingProperty is thrown
        // here after the whole object has been consumed.
        return SpendingCategory(uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            isSelectable ?: throw Util.missingProperty("isSelectable", "is_selectable", reader),
            format ?: throw Util.missingProperty("format", "format", reader))
    }

    override fun toJson(writer: JsonWriter, value: SpendingCategory?) {
        // Only non-null values are written; wrapping this adapter with nullSafe() writes JSON null
        // instead of reaching this throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("uuid")
        this.stringAdapter.toJson(writer, value.uuid)

        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("is_selectable")
        this.booleanAdapter.toJson(writer, value.isSelectable)

        writer.name("format")
        this.spendingCategoryFormatAdapter.toJson(writer, value.format)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SpendingCategory)"
}
