/*
 * Reads and writes InquiryQuestionResponse as a JSON object through Moshi, handing each field to a
 * per-type adapter fetched from the Moshi instance once, at construction. fromJson accepts keys in
 * any order and collects them into nullable locals. It builds the object only after the closing
 * brace, so a missing key raises JsonDataException from missingProperty and an explicit null
 * raises one from unexpectedNull. toJson writes all four fields in a fixed order and rejects a
 * null value outright.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// Code written by Moshi's code gen.
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
internal class InquiryQuestionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InquiryQuestionResponse>() {
    /**
     * selectName returns the position in this list, so the order here must match the 0 to 3
     * branches in fromJson; reordering one without the other would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "branches",
            "orderNo", "required")

    private val inquiryQuestionInfoResponseAdapter: JsonAdapter<InquiryQuestionInfoResponse> =
            moshi.adapter(InquiryQuestionInfoResponse::class.java, emptySet(), "question")

    private val listOfInquiryQuestionBranchResponseAdapter:
            JsonAdapter<List<InquiryQuestionBranchResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InquiryQuestionBranchResponse::class.java), emptySet(), "branches")

    /**
     * The primitive class is used because orderNo is a non-null Int, and the explicit null check
     * in fromJson still guards against a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "orderNo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "required")

    /**
     * 45 is only the builder's starting capacity; the resulting string is not limited by it.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InquiryQuestionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InquiryQuestionResponse {
        // Null here means "key not seen yet", which lets the final constructor call tell a missing
        // key apart from a value that was read.
        var question: InquiryQuestionInfoResponse? = null
        var branches: List<InquiryQuestionBranchResponse>? = null
        var orderNo: Int? = null
        var required: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key is simply read again and overwrites the earlier value, so the
                // last occurrence wins.
                0 -> question = inquiryQuestionInfoResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("question", "question", reader)
                1 -> branches = listOfInquiryQuestionBranchResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("branches", "branches", reader)
                2 -> orderNo = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderNo", "orderNo", reader)
                3 -> required = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("required", "required", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed to step past an unknown key and its whole value,
                    // including nested objects or arrays, before the loop reads the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been consumed, so a missing field is reported
        // even when it would have been the last key.
        return InquiryQuestionResponse(
            question = question ?: throw Util.missingProperty("question", "question", reader),
            branches = branches ?: throw Util.missingProperty("branches", "branches", reader),
            orderNo = orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader),
            required = required ?: throw Util.missingProperty("required", "required", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryQuestionResponse?) {
        if (value_ == null) {
            // Nulls are refused here; wrapping the adapter with nullSafe() writes them as JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        inquiryQuestionInfoResponseAdapter.toJson(writer, value_.question)
        writer.name("branches")
        listOfInquiryQuestionBranchResponseAdapter.toJson(writer, value_.branches)
        writer.name("orderNo")
        intAdapter.toJson(writer, value_.orderNo)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.endObject()
    }
}
