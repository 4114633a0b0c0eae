/*
 * Reads and writes one allowance JSON object as a RemainingAllowanceResponse. Three adapters are
 * taken from the Moshi instance once: a string adapter, a nullable MonetaryAmount adapter and a
 * nullable boxed Int adapter. Only allowance_type is required and must not be null. The other four
 * fields may be missing or null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class RemainingAllowanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemainingAllowanceResponse>() {
    /**
     * Index order here must match the branches in fromJson: 0 is "allowance_type" and 4 is
     * "count_remaining".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowance_type", "value_starting",
                                                                   "value_remaining", "count_starting",
                                                                   "count_remaining")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                   "allowanceType")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "valueStarting")

    /**
     * javaObjectType requests the boxed java.lang.Integer rather than the primitive int, so a JSON
     * null count can be read as Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                                                               emptySet(), "countStarting")

    override fun fromJson(reader: JsonReader): RemainingAllowanceResponse {
        // Nullable here only to record whether the key was seen; it is checked after the loop,
        // before the response is built.
        var allowanceType: String? = null
        var valueStarting: MonetaryAmount? = null
        var valueRemaining: MonetaryAmount? = null
        var countStarting: Int? = null
        var countRemaining: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for allowance_type fails here with unexpectedNull. A
                    // key that is absent is reported separately after the loop.
                    allowanceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowanceType",
                        "allowance_type", reader)
                }
                1 -> valueStarting = nullableMonetaryAmountAdapter.fromJson(reader)
                2 -> valueRemaining = nullableMonetaryAmountAdapter.fromJson(reader)
                3 -> countStarting = nullableIntAdapter.fromJson(reader)
                4 -> countRemaining = nullableIntAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Consumes the unknown key and its entire value, so extra fields such as
                    // nested objects are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails with missingProperty when allowance_type never appeared. For example,
        // {"count_starting": 3} throws, while {"allowance_type": "ATM"} returns a response with
        // the other four fields null.
        return RemainingAllowanceResponse(allowanceType = allowanceType ?: throw Util.missingProperty("allowanceType",
            "allowance_type", reader), valueStarting = valueStarting, valueRemaining = valueRemaining,
                                          countStarting = countStarting,
                                          countRemaining = countRemaining)
    }

    /**
     * A null value throws rather than writing JSON null. Wrapping the adapter with nullSafe() is
     * the way to accept null.
     */
    override fun toJson(writer: JsonWriter, value_: RemainingAllowanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowance_type")
        stringAdapter.toJson(writer, value_.allowanceType)
        writer.name("value_starting")
        nullableMonetaryAmountAdapter.toJson(writer, value_.valueStarting)
        writer.name("value_remaining")
        nullableMonetaryAmountAdapter.toJson(writer, value_.valueRemaining)
        writer.name("count_starting")
        nullableIntAdapter.toJson(writer, value_.countStarting)
        writer.name("count_remaining")
        nullableIntAdapter.toJson(writer, value_.countRemaining)
        writer.endObject()
    }

    /**
     * The capacity 48 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 26 for
     * "RemainingAllowanceResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RemainingAllowanceResponse").append(')')
    }
}
