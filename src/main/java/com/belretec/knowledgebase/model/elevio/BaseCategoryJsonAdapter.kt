/*
 * Converts BaseCategory to and from a JSON object with the required string keys "id" and "title",
 * sharing one string adapter for both. fromJson keeps the last value seen for each key and skips
 * unknown keys. Only after the object closes does it check that both keys were present. toJson
 * writes both keys in that order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BaseCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BaseCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    public override fun fromJson(reader: JsonReader): BaseCategory {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is id and index 1 is title, following the Options order. A JSON null for
                // either key throws immediately.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader).also {
                }

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader).also {
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, and id is checked first. An object lacking id therefore
        // fails with missingProperty naming id, and title is not checked.
        return BaseCategory(id = id ?: throw Util.missingProperty("id", "id", reader), title =
                title ?: throw Util.missingProperty("title", "title", reader)) }

    public override fun toJson(writer: JsonWriter, `value`: BaseCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("BaseCategory").append(')') }
}
