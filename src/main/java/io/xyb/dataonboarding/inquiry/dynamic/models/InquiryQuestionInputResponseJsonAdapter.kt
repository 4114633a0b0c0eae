/*
 * Reads and writes InquiryQuestionInputResponse by handing each of its two keys to the adapter of
 * the nested type, looked up once from Moshi when the adapter is built. Both nested objects are
 * optional, so reading never fails because a key is missing. Failures can only come from the
 * nested adapters, such as an inputType object that lacks "type".
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquiryQuestionInputResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryQuestionInputResponse>() {
    /**
     * Index 0 is "inputType" and index 1 is "range", which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "inputType",
        "range"
    )

    private val nullableInquiryQuestionInputTypeResponseAdapter:
            JsonAdapter<InquiryQuestionInputTypeResponse?> = moshi.adapter(
        InquiryQuestionInputTypeResponse::class.java, emptySet(),
        "inputType"
    )

    private val nullableInquiryQuestionInputRangeResponseAdapter:
            JsonAdapter<InquiryQuestionInputRangeResponse?> = moshi.adapter(
        InquiryQuestionInputRangeResponse::class.java, emptySet(),
        "range"
    )

    /**
     * Example: {"inputType":{"type":"text"}} gives a response whose range is null. {"range":null}
     * gives both fields null, since explicit nulls are accepted.
     */
    override fun fromJson(reader: JsonReader): InquiryQuestionInputResponse {
        var inputType: InquiryQuestionInputTypeResponse? = null
        var range: InquiryQuestionInputRangeResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> inputType = nullableInquiryQuestionInputTypeResponseAdapter.fromJson(
                    reader
                )
                1 -> range = nullableInquiryQuestionInputRangeResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InquiryQuestionInputResponse(
            inputType = inputType,
            range = range
        )
    }

    /**
     * A null value throws rather than writing JSON null, so callers that need JSON null wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InquiryQuestionInputResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("inputType")
        nullableInquiryQuestionInputTypeResponseAdapter.toJson(writer, value_.inputType)
        writer.name("range")
        nullableInquiryQuestionInputRangeResponseAdapter.toJson(writer, value_.range)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiryQuestionInputResponse" + ")"
    }
}
