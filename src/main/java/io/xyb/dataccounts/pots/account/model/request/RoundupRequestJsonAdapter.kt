/*
 * Reads and writes RoundupRequest as a JSON object with one optional multiplier key. A JSON null
 * and a missing key both leave the multiplier null. Unknown keys are skipped, and writing a null
 * RoundupRequest throws unless the adapter is wrapped with nullSafe().
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoundupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RoundupRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("multiplier")

    /**
     * javaObjectType requests the boxed java.lang.Integer rather than the primitive int, so the
     * adapter can return null instead of failing on a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "multiplier")

    override fun fromJson(reader: JsonReader): RoundupRequest {
        var multiplier: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    multiplier = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoundupRequest(
                multiplier = multiplier
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoundupRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("multiplier")
        nullableIntAdapter.toJson(writer, value_.multiplier)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 matches the result length exactly: 21 for the prefix, 14 for the class
        // name and 1 for the closing parenthesis.
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("RoundupRequest").append(')')
        }.toString()
    }
}
