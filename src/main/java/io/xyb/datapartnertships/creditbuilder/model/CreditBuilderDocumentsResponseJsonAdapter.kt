/*
 * Reads and writes CreditBuilderDocumentsResponse as a JSON object with the keys data, message and
 * status. fromJson gathers the values in any key order and constructs the response from data
 * alone. It then sets message and status only if those keys appeared. Unlike the config response,
 * data here is optional and may be null.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreditBuilderDocumentsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditBuilderDocumentsResponse>() {
    /**
     * The position of each name is the case number that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    /**
     * Types.newParameterizedType builds the List<CreditBuilderDocumentData> type, so Moshi
     * supplies a list adapter that delegates each element to the document adapter.
     */
    private val nullableListOfCreditBuilderDocumentDataAdapter:
            JsonAdapter<List<CreditBuilderDocumentData>?> =
        moshi.adapter<List<CreditBuilderDocumentData>?>(Types.newParameterizedType(List::class.java,
            CreditBuilderDocumentData::class.java), emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreditBuilderDocumentsResponse {
        var data: List<CreditBuilderDocumentData>? = null
        var message: Int? = null
        // These flags record whether a key was seen, even with a null value, so an absent key does
        // not overwrite the property's initial value.
        var message_set: Boolean = false
        var status: String? = null
        var status_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: a null or absent data list is kept as null and becomes an empty
                // list only in toEntity.
                0 -> data = nullableListOfCreditBuilderDocumentDataAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditBuilderDocumentsResponse(
            data = data
        ).apply {			if (message_set) {
            this.message = message as Int?
        }
            if (status_set) {
                this.status = status as String?
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreditBuilderDocumentsResponse?) {
        // A null response is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Null values for data, message or status are emitted or dropped according to the writer's
        // serializeNulls setting.
        nullableListOfCreditBuilderDocumentDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 52 is the label's length: 21 characters of prefix, 30 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CreditBuilderDocumentsResponse").append(')')
    }
}
