/*
 * Converts CreditLineDocumentsResponse to and from a JSON object with the keys data, message and
 * status. While reading, data is passed to the Documents adapter, message is read as a nullable
 * Int and status as a nullable string. The object is built from data alone once the reader has
 * closed the object, and message and status are assigned afterwards.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class CreditLineDocumentsResponseJsonAdapter(
 *     moshi: Moshi,
 * ) : JsonAdapter<CreditLineDocumentsResponse>()
 * ```
 */
class CreditLineDocumentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineDocumentsResponse>() {
    /**
     * Index 0 selects data, 1 selects message and 2 selects status in the when below, so the table
     * and the branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    /**
     * Moshi resolves this adapter for the nested Documents type, which reads the documents array.
     */
    private val documentsAdapter: JsonAdapter<CreditLineDocumentsResponse.Documents> =
        moshi.adapter(CreditLineDocumentsResponse.Documents::class.java, emptySet(), "data")
    /**
     * The boxed Integer type lets a JSON null message come through as Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreditLineDocumentsResponse {
        var data_: CreditLineDocumentsResponse.Documents? = null
        var message: Int? = null
        var status: String? = null
        // Presence flags: data must be seen, while message and status are applied only if their
        // key appeared, even when its value was null.
        var data_Set = false
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
            // Unknown keys are dropped with their values, so extra fields from the server do not
            // break parsing.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            // A JSON null for data throws immediately, and the error names both the property and
            // the JSON key.
            data_ = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "data_",
                "data", reader
            )
            data_Set = true
        }
        1 -> {
            message = nullableIntAdapter.fromJson(reader)
            messageSet = true
        }
        2 -> {
            status = nullableStringAdapter.fromJson(reader)
            statusSet = true
        }
        }
        }
        // The closing brace is read before the required-key check, which leaves the reader after
        // this object.
        reader.endObject()
        // Construction needs data; if the key was absent, missingProperty throws with the property
        // data_ and the JSON key data.
        val result = CreditLineDocumentsResponse(
            data = if (data_Set) data_!! else throw Util.missingProperty("data_", "data", reader)
        )
        // Assigned only when the key was present, so an omitted message or status keeps the
        // object's existing value, while an explicit null clears it.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CreditLineDocumentsResponse?) {
        // Null is refused; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes data through the Documents adapter, then message and status, always in this
        // order.
        writer.beginObject()
        writer.name("data")
        documentsAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Fixed label naming the type handled, shown when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(CreditLineDocumentsResponse)"
}
