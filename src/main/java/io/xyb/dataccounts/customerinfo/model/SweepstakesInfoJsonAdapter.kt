/*
 * Converts SweepstakesInfo to and from JSON objects. One String adapter serves id, currency and
 * action, and the nested entry_point object goes to whatever adapter Moshi supplies for
 * SweepstakesEntryPointInfo. fromJson gathers keys in any order and then rejects any missing
 * required key. toJson writes all four keys.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SweepstakesInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesInfo>() {
    /**
     * The position of each key here is the number matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "action",
        "entry_point")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val nullableSweepstakesEntryPointInfoAdapter: JsonAdapter<SweepstakesEntryPointInfo?> =
        moshi.adapter(SweepstakesEntryPointInfo::class.java, emptySet(), "entryPoint")

    /**
     * The locals start at null so that a missing key can be detected after the loop. A repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SweepstakesInfo {
        var id: String? = null
        var currency: String? = null
        var action: String? = null
        var entryPoint: SweepstakesEntryPointInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // All three strings are required, so each is checked twice: a JSON null fails
                    // while reading, and an absent key fails after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }

                }
                2 -> {
                    action = stringAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }

                }
                // entry_point may be absent or null. Either way, the object is built with a null
                // entry point, and SweepstakesInfo.toEntity then produces a null entry point as
                // well.
                3 -> entryPoint = nullableSweepstakesEntryPointInfoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are consumed entirely, so parsing continues at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        return SweepstakesInfo(
            id = id,
            currency = currency,
            action = action,
            entryPoint = entryPoint
        )
    }

    override fun toJson(writer: JsonWriter, value_: SweepstakesInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the same keys that fromJson reads, so the output can be read back through this
        // adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("entry_point")
        nullableSweepstakesEntryPointInfoAdapter.toJson(writer, value_.entryPoint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SweepstakesInfo)"
}
