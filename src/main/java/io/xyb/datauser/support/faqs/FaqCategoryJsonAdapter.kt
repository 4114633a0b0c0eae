/*
 * Reads and writes FaqCategory as a JSON object with keys id, name, description and position.
 * fromJson walks the object key by key and matches each name against the options table. It sends
 * each value to the string or integer adapter, skips keys it does not know, and leaves keys it
 * never sees as null. toJson writes the four keys back in a fixed order.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqCategory>() {
    /**
     * The order here sets the indexes that selectName returns, so it must match the branches 0 to
     * 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "description", "position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The boxed Integer type lets a JSON null or an absent position stay null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "position")

    /**
     * Capacity 33 is the exact length of the label: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FaqCategory").append(')') }

    override fun fromJson(reader: JsonReader): FaqCategory {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read each time, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> position = nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return FaqCategory(
            id = id,
            name = name,
            description = description,
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, value_: FaqCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
