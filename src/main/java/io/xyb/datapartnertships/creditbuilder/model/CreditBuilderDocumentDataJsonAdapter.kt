/*
 * Reads and writes CreditBuilderDocumentData as a JSON object with the keys type, title, content
 * and download_url. fromJson collects the values in any key order and then builds the object, and
 * it rejects a missing or null type. toJson writes all four keys in a fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import domain.DocumentType

class CreditBuilderDocumentDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditBuilderDocumentData>() {
    /**
     * The position of each name is the case number handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "content",
        "download_url")

    private val reviewDocumentTypeAdapter: JsonAdapter<DocumentType> =
        moshi.adapter<DocumentType>(DocumentType::class.java, emptySet(), "type")

    /**
     * One nullable String adapter serves title, content and download_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreditBuilderDocumentData {
        var type: DocumentType? = null
        var title: String? = null
        var content: String? = null
        var downloadUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null type throws here, while an absent type throws missingProperty
                // after the object ends.
                0 -> type = reviewDocumentTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                // Absent string keys simply keep their initial null, so no _set flags are needed.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> downloadUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":…} with no other keys yields title, content and downloadUrl all
        // null.
        return CreditBuilderDocumentData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            content = content,
            downloadUrl = downloadUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditBuilderDocumentData?) {
        // Refuses a null object instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        reviewDocumentTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("download_url")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)
        writer.endObject()
    }

    /**
     * 47 is the label's length: 21 characters of prefix, 25 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreditBuilderDocumentData").append(')')
    }
}
