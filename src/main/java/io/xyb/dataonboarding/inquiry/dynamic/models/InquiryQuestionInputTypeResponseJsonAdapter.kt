/*
 * Maps a JSON object with one required "type" string to InquiryQuestionInputTypeResponse and back.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InquiryQuestionInputTypeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryQuestionInputTypeResponse>() {
    /**
     * With a single entry, selectName returns 0 for "type" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): InquiryQuestionInputTypeResponse {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "type": null throws unexpectedNull here, before the rest of the
                // object is read.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If type is still null at the end, the key never appeared, so {} fails with
        // missingProperty. Other keys next to "type" are ignored.
        reader.endObject()
        return InquiryQuestionInputTypeResponse(
            type =
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Always writes exactly one key, and a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: InquiryQuestionInputTypeResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiryQuestionInputTypeResponse" + ")"
    }
}
