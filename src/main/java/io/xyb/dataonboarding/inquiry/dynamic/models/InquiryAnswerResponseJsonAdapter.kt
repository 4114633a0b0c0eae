/*
 * Converts InquiryAnswerResponse to and from a JSON object with the keys questionId and value,
 * passing each field to an adapter fetched from the Moshi instance at construction. Reading
 * matches keys by their index in options, so the when branches must follow the order of names
 * given to Options.of. Both fields are required, and writing always emits both keys in that same
 * order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import answers.InquiryApiAnswer

@Suppress("unused")
class InquiryAnswerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InquiryAnswerResponse>() {

    /**
     * selectName returns 0 for questionId, 1 for value and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questionId", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "questionId")

    private val inquiryApiAnswerAdapter: JsonAdapter<InquiryApiAnswer> =
        moshi.adapter(InquiryApiAnswer::class.java, emptySet(), "value")

    /**
     * Keys may come in any order; a repeated key overwrites the earlier result, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): InquiryAnswerResponse {
        reader.beginObject()
        var questionId: String? = null
        var value_: InquiryApiAnswer? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> questionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questionId", "questionId", reader)
                1 -> value_ = inquiryApiAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // extra fields are tolerated rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after the whole object is consumed, so a missing value
        // reports missingProperty while an explicit JSON null reports unexpectedNull.
        return InquiryAnswerResponse(
            questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryAnswerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionId")
        stringAdapter.toJson(writer, value_.questionId)
        writer.name("value")
        inquiryApiAnswerAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only a buffer hint; the text is always
        // GeneratedJsonAdapter(InquiryAnswerResponse).
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("InquiryAnswerResponse").append(')')
        }
    }
}
