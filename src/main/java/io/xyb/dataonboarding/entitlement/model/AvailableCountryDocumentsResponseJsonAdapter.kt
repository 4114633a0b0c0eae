/*
 * Converts AvailableCountryDocumentsResponse to and from JSON, with both iso3 and documents
 * required. fromJson matches keys by index, throws on a JSON null value and skips unknown keys.
 * After the object closes, it throws if either key never appeared. toJson writes iso3 and then
 * documents.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AvailableCountryDocumentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableCountryDocumentsResponse>() {
    /**
     * Index 0 is iso3 and 1 is documents, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iso3",
        "documents"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "iso3"
    )

    /**
     * The list adapter decodes the elements with Moshi's String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "documents"
    )

    /**
     * The capacity is exact: 21 + 33 + 1 = 55 characters.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("AvailableCountryDocumentsResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AvailableCountryDocumentsResponse {
        var iso3: String? = null
        var documents: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws unexpectedNull at once, while an absent key is caught
                // later by missingProperty.
                0 -> iso3 = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("iso3", "iso3", reader)
                1 -> documents = listOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("documents", "documents", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // iso3 is checked before documents, so when both are absent the error names iso3.
        return AvailableCountryDocumentsResponse(
            iso3 = iso3 ?: throw Util.missingProperty("iso3", "iso3", reader),
            documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCountryDocumentsResponse?) {
        // A null value is rejected; wrap with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iso3")
        stringAdapter.toJson(writer, value_.iso3)
        writer.name("documents")
        listOfStringAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }
}
