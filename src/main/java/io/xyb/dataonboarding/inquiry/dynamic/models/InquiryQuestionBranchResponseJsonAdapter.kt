/*
 * Reads and writes InquiryQuestionBranchResponse as a JSON object with keys type, questionOptionId
 * and targetQuestionId. The first two are required and pass through a String adapter whose null
 * result is turned into an error. targetQuestionId uses a separately typed nullable adapter, so
 * both a JSON null and an absent key leave it null. The when branches follow the order of names in
 * options, and toJson writes the keys in that same order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InquiryQuestionBranchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InquiryQuestionBranchResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "questionOptionId", "targetQuestionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Same String lookup as stringAdapter, but typed String? so a null result is kept rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetQuestionId")

    override fun fromJson(reader: JsonReader): InquiryQuestionBranchResponse {
        reader.beginObject()
        var type: String? = null
        var inquiryQuestionOptionCode: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> inquiryQuestionOptionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("questionOptionId", "questionOptionId", reader)

                // No null check: {"targetQuestionId": null} and a missing key both leave id null.
                2 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, name and value, so the loop stays aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"x","questionOptionId":"o"} yields targetQuestionId null, while leaving
        // out type throws missingProperty only after endObject.
        return InquiryQuestionBranchResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            questionOptionId = inquiryQuestionOptionCode ?: throw Util.missingProperty(
                "questionOptionId",
                "questionOptionId",
                reader
            ),
            targetQuestionId = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryQuestionBranchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("questionOptionId")
        stringAdapter.toJson(writer, value_.questionOptionId)
        writer.name("targetQuestionId")
        // When targetQuestionId is null, a JsonWriter without serializeNulls drops this key
        // instead of writing null.
        nullableStringAdapter.toJson(writer, value_.targetQuestionId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only a buffer hint; the label is fixed.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("InquiryQuestionBranchResponse").append(')')
        }
    }
}
