/*
 * Reads and writes FaqSearchResult as a JSON object whose snake_case keys section_id and
 * label_names map to sectionId and labels. fromJson scans keys in any order and uses the options
 * index to pick which local variable receives each value. It skips unknown keys and builds the
 * result once the object ends, so keys that never appear stay null. toJson emits all six keys in a
 * fixed order through the same string and list adapters.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FaqSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqSearchResult>() {
    /**
     * Indexes 0 to 5 from selectName follow this order, and the names are the JSON keys, not the
     * Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "section_id", "title", "body", "snippet", "label_names")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Labels are read as a List of String built with Types.newParameterizedType, so each element
     * goes through Moshi's String handling.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "labels")

    /**
     * Capacity 37 is the label's exact length: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FaqSearchResult").append(')') }

    override fun fromJson(reader: JsonReader): FaqSearchResult {
        var id: String? = null
        var sectionId: String? = null
        var title: String? = null
        var body: String? = null
        var snippet: String? = null
        var labels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> sectionId = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> body = nullableStringAdapter.fromJson(reader)
                4 -> snippet = nullableStringAdapter.fromJson(reader)
                5 -> labels = nullableListOfStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return FaqSearchResult(
            id = id,
            sectionId = sectionId,
            title = title,
            body = body,
            snippet = snippet,
            labels = labels
        )
    }

    override fun toJson(writer: JsonWriter, value_: FaqSearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("section_id")
        nullableStringAdapter.toJson(writer, value_.sectionId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("snippet")
        nullableStringAdapter.toJson(writer, value_.snippet)
        writer.name("label_names")
        nullableListOfStringAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
