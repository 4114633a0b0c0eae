/*
 * Converts SearchKnowledgeBaseResponse to and from a JSON object with a single data key. The
 * nested object goes to the adapter Moshi supplies for SearchKnowledgeBaseResponseData, which in
 * turn reads knowledgeBase. Unknown keys are skipped, and if data appears twice the last value
 * wins.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchKnowledgeBaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchKnowledgeBaseResponse>() {

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SearchKnowledgeBaseResponse").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("data")
    private val searchKnowledgeBaseResponseDataAdapter: JsonAdapter<SearchKnowledgeBaseResponseData> =
        moshi.adapter(SearchKnowledgeBaseResponseData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SearchKnowledgeBaseResponse {
        var data_: SearchKnowledgeBaseResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for data throws at once; the error names the data_ property
                    // and the data JSON key.
                    data_ = searchKnowledgeBaseResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }

                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the loop never saw data, missingProperty throws, so every returned response carries
        // its payload.
        return SearchKnowledgeBaseResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: SearchKnowledgeBaseResponse?
    ) {
        // A null response is rejected rather than written out as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        searchKnowledgeBaseResponseDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }
}
