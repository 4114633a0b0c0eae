/*
 * Converts CreditLineDocumentsResponse.Documents to and from a JSON object holding a single
 * documents array. The array is handled by an adapter built for the parameterized type
 * List<CreditLineDocument>, so each element goes through the adapter Moshi supplies for
 * CreditLineDocument. Any other key is skipped.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * class CreditLineDocumentsResponse_DocumentsJsonAdapter(
 *     moshi: Moshi,
 * ) : JsonAdapter<CreditLineDocumentsResponse.Documents>()
 * ```
 */
class CreditLineDocumentsResponse_DocumentsJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineDocumentsResponse.Documents>() {
    private val documentsOptions: JsonReader.Options = JsonReader.Options.of("documents")
    /**
     * newParameterizedType keeps the element type, which a plain List class token would lose to
     * erasure, so Moshi can choose the element adapter.
     */
    private val documentsListAdapter: JsonAdapter<List<CreditLineDocument>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CreditLineDocument::class.java
            ), emptySet(), "documents"
        )

    override fun fromJson(reader: JsonReader): CreditLineDocumentsResponse.Documents {
        var documents_: List<CreditLineDocument>? = null
        // Tracks whether the documents key appeared at all, so an absent key can be told apart
        // from a value that was read.
        var documents_Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(documentsOptions)) {
                -1 -> { // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            // The array may be empty but must not be JSON null; a null throws here.
            documents_ = documentsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "documents",
                "documents", reader
            )
            documents_Set = true
        }
        }
        }
        reader.endObject()
        // An object without a documents key, such as {}, throws missingProperty and does not
        // produce an empty list.
        return CreditLineDocumentsResponse.Documents(
            documents = if (documents_Set) documents_!! else throw Util.missingProperty(
                "documents",
                "documents", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditLineDocumentsResponse.Documents?) {
        // A null value is rejected; writing null requires nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documents")
        // The list adapter writes each document through the CreditLineDocument adapter, in list
        // order.
        documentsListAdapter.toJson(writer, value.documents)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CreditLineDocumentsResponse.Documents)"}
