/*
 * Converts InquiriesListResponse to and from JSON. fromJson reads id, inquiries and answers in any
 * order and skips unknown keys. It requires id and inquiries to be present and non-null, but
 * treats answers as optional. The list adapters are resolved from the Moshi instance through
 * parameterized List types, so element parsing is handed to whatever adapters Moshi holds for
 * InquiryResponse and InquiryAnswerResponse. toJson writes the three keys in fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InquiriesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InquiriesListResponse>() {
    /**
     * The order here sets the selectName indices matched below: 0 id, 1 inquiries, 2 answers.
     */
    private val options = JsonReader.Options.of("id",
            "inquiries",
            "answers")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
            emptySet(), "id")
    /**
     * Types.newParameterizedType builds the List<InquiryResponse> type at runtime, because generic
     * type arguments are erased from List::class.java.
     */
    private val listOfInquiryResponseAdapter = moshi.adapter<List<InquiryResponse>>(Types.newParameterizedType(List::class.java, InquiryResponse::class.java),
            emptySet(), "inquiries")

    private val nullableListOfInquiryAnswerResponseAdapter = moshi.adapter<List<InquiryAnswerResponse>>(Types.newParameterizedType(List::class.java,
            InquiryAnswerResponse::class.java), emptySet(), "answers")

    override fun fromJson(reader: JsonReader): InquiriesListResponse {
        reader.beginObject()
        var id: String? = null
        var inquiries: List<InquiryResponse>? = null
        var answers: List<InquiryAnswerResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present but null id or inquiries fails here, while a missing one fails
                    // after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    inquiries = listOfInquiryResponseAdapter.fromJson(reader)
                    if (inquiries == null) {
                        throw Util.unexpectedNull("inquiries", "inquiries", reader)
                    }
                }
                // Answers are never checked for null, so an explicit null and a missing key both
                // leave answers null in the result.
                2 -> {
                    answers = nullableListOfInquiryAnswerResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (inquiries == null) {
            throw Util.missingProperty("inquiries", "inquiries", reader)
        }

        return InquiriesListResponse(id, inquiries, answers)
    }

    override fun toJson(writer: JsonWriter, value: InquiriesListResponse?) {
        // Writing a null value is refused, and nullSafe is required for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("inquiries")
        listOfInquiryResponseAdapter.toJson(writer, value.inquiries)

        writer.name("answers")
        nullableListOfInquiryAnswerResponseAdapter.toJson(writer, value.answers)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiriesListResponse" + ")"
    }
}
