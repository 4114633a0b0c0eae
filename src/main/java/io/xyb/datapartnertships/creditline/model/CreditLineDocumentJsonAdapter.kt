/*
 * Converts CreditLineDocument to and from a JSON object with the keys type, id, title, content and
 * download_url. fromJson gathers each field into a local variable as keys arrive in any order,
 * skips unknown keys and builds the document once the object is closed. toJson writes the five
 * keys back in a fixed order. Two adapters from the Moshi instance serve all fields: a nullable
 * one for type, title and download_url, and a non-null one for id and content.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class CreditLineDocumentJsonAdapter(
 *     moshi: Moshi,
 * ) : JsonAdapter<CreditLineDocument>()
 * ```
 */
class CreditLineDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineDocument>() {
    /**
     * Indexes 0 to 4 are the when branches in fromJson, so this list and those branches must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "title", "content", "download_url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Serves id and content, which must be non-null strings in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CreditLineDocument {
        var type: String? = null
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var downloadUrl: String? = null
        // Only the required fields track whether their key appeared. The nullable fields stay null
        // when their key is absent and need no flag.
        var idSet = false
        var contentSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null id throws here, and the error names both the property and the
                    // JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                    idSet = true
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // content follows the same rule as id: a JSON null fails at once.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content",
                        reader
                    )
                    contentSet = true
                }
                4 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Closes the object before the required fields are checked, so the reader is past this
        // object when the constructor runs.
        reader.endObject()

        // A missing id or content key throws missingProperty. For example, {"id":"7"} fails on
        // content even though id was read.
        return CreditLineDocument(
            type = type,
            id = if (idSet) id!! else throw Util.missingProperty("id", "id", reader),
            title = title,
            content = if (contentSet) content!! else throw Util.missingProperty(
                "content", "content", reader
            ),
            downloadUrl = downloadUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditLineDocument?) {
        // Rejects null; writing a nullable value requires wrapping with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order here is fixed and does not depend on the order the keys had when read.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("download_url")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreditLineDocument)"
}
