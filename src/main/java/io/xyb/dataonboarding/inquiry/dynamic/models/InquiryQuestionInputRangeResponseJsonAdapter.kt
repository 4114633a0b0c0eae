/*
 * Reads and writes InquiryQuestionInputRangeResponse as a JSON object with optional "min" and
 * "max" string keys, using one String adapter for both.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InquiryQuestionInputRangeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryQuestionInputRangeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "min"
    )

    /**
     * Neither key is required, so an empty object {} yields a range with both bounds null. An
     * explicit null is kept as null rather than rejected, and unrecognised keys are skipped along
     * with their values.
     */
    override fun fromJson(reader: JsonReader): InquiryQuestionInputRangeResponse {
        var min: String? = null
        var max: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = nullableStringAdapter.fromJson(reader)
                1 -> max = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InquiryQuestionInputRangeResponse(
            min = min,
            max = max
        )
    }

    /**
     * Both keys are always written. A null bound is emitted or dropped according to the writer's
     * serializeNulls setting, while a null range object itself throws.
     */
    override fun toJson(writer: JsonWriter, value_: InquiryQuestionInputRangeResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("min")
        nullableStringAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableStringAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiryQuestionInputRangeResponse" + ")"
    }
}
