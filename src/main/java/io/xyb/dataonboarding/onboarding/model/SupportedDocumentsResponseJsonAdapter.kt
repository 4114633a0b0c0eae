/*
 * Converts SupportedDocumentsResponse to and from a JSON object with Moshi. fromJson reads the
 * document list plus the inherited message and status keys, then builds the object from the list
 * alone. message and status are applied only when their keys appeared. toJson always writes the
 * three keys in a fixed order, nulls included.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SupportedDocumentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SupportedDocumentsResponse>() {

    /**
     * Indices 0 to 2 from selectName map to these names in this order and must stay in step with
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supported_document_types", "message", "status")
    /**
     * A parameterized List<String> type is built because a raw List class would lose the element
     * type Moshi needs to pick the String adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "supportedDocuments"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): SupportedDocumentsResponse {
        var supportedDocuments: List<String>? = null
        var message: Int? = null
        var messageSet = false
        var status: String? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"supported_document_types":["a"],"status":"x","other":1}, the list becomes
            // ["a"], status is set to "x" with statusSet true, "other" is skipped, and message
            // stays unset.
            when (reader.selectName(options)) {
                0 -> supportedDocuments = nullableListOfStringAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Name and value are both consumed so that reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor takes only the list; message and status come from the base type and are
        // assigned afterwards when flagged.
        val ctorResult = SupportedDocumentsResponse(supportedDocuments = supportedDocuments)
        // Only overwrite the inherited fields when they were present in the JSON
        if (messageSet) ctorResult.message = message
        if (statusSet) ctorResult.status = status
        return ctorResult
    }

    override fun toJson(writer: JsonWriter, value_: SupportedDocumentsResponse?) {
        // A null value throws instead of writing JSON null; wrap with nullSafe for nullable
        // output.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("supported_document_types")
        nullableListOfStringAdapter.toJson(writer, value_.supportedDocuments)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SupportedDocumentsResponse)"
}
