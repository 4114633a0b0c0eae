/*
 * Maps a RoundUp to and from a JSON object whose single key "multiplier" holds its roundUp Int.
 * fromJson fills a local while walking the object's keys, then builds RoundUp only after
 * endObject, so a missing or null multiplier fails with a JsonDataException instead of falling
 * back to a default.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoundUpJsonAdapter(moshi: Moshi) : JsonAdapter<RoundUp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("multiplier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "roundUp")

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(RoundUp)": 21 + 7 + 1
     * characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("RoundUp").append(')')
    }

    override fun fromJson(reader: JsonReader): RoundUp {
        var roundUp: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "multiplier" appears twice in one object, this runs twice and the later
                    // value wins.
                    roundUp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundUp",
                            "multiplier", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped with their values, so {"multiplier":2,"x":1} still
                    // gives RoundUp(roundUp = 2).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoundUp(
                roundUp = roundUp ?: throw Util.missingProperty("roundUp", "multiplier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoundUp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("multiplier")
        intAdapter.toJson(writer, value_.roundUp)
        writer.endObject()
    }
}
