/*
 * Converts FaqSection to and from JSON by hand. It reads the five snake_case keys into local
 * variables and builds the data class only once the object has ended. Reading and writing both go
 * through one nullable String adapter taken from the Moshi instance given to the constructor, so
 * an absent or null key yields a null property. Unknown keys are skipped, and toJson always writes
 * all five keys in a fixed order.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqSection>() {
    /**
     * Each name's position in this list is its branch number in fromJson, so reordering the list
     * without changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "category_id", "name", "description", "parent_section_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
append("FaqSection")
    append(')') }

    override fun fromJson(reader: JsonReader): FaqSection {
        var id: String? = null
        var categoryId: String? = null
        var name: String? = null
        var description: String? = null
        var parentSectionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> categoryId = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> parentSectionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key the object lacks leaves its variable null: for example, {"id":"7"} yields a
        // section whose other four fields are null.
        return FaqSection(
            id = id,
    categoryId = categoryId,
    name = name,
    description = description,
    parentSectionId = parentSectionId
        )
    }

    override fun toJson(writer: JsonWriter, value: FaqSection?) {
        if (value == null) {
            // A null section is rejected outright, so callers that need null support must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("category_id")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("parent_section_id")
        nullableStringAdapter.toJson(writer, value.parentSectionId)
        writer.endObject()
    }
}
