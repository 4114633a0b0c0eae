/*
 * Converts AllowanceResponse to and from a JSON object through Moshi. fromJson requires
 * allowance_type and fee_type to be present and non-null, and it accepts value and count as
 * optional. An explicit null for a required key fails as soon as it is read. A missing required
 * key fails only after the whole object has been consumed. toJson writes all four names in a fixed
 * order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class AllowanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllowanceResponse>() {
    /**
     * selectName returns the index of the matched name here, 0 to 3, and the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowance_type", "fee_type",
        "value", "count")

    /**
     * One non-null string adapter is shared by allowance_type and fee_type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "allowanceType")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "value")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "count")

    /**
     * Locals start as null so that a required key that never appears can be detected after the
     * loop.
     */
    override fun fromJson(reader: JsonReader): AllowanceResponse {
        var allowanceType: String? = null
        var feeType: String? = null
        var value: MonetaryAmount? = null
        var count: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws unexpectedNull naming both the
                // Kotlin property and the JSON key.
                0 -> allowanceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowanceType", "allowance_type", reader)
                1 -> feeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feeType", "fee_type", reader)
                // value and count accept null and may be absent.
                2 -> value = nullableMonetaryAmountAdapter.fromJson(reader)
                3 -> count = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with allowanceType or feeType still null means the key never appeared, so
        // missingProperty is thrown.
        return AllowanceResponse(
            allowanceType = allowanceType ?: throw Util.missingProperty("allowanceType", "allowance_type", reader),
            feeType = feeType ?: throw Util.missingProperty("feeType", "fee_type", reader),
            value = value,
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, value_: AllowanceResponse?) {
        // A null value is rejected; writing null requires the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowance_type")
        stringAdapter.toJson(writer, value_.allowanceType)
        writer.name("fee_type")
        stringAdapter.toJson(writer, value_.feeType)
        writer.name("value")
        nullableMonetaryAmountAdapter.toJson(writer, value_.value)
        writer.name("count")
        nullableLongAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for
     * "AllowanceResponse" and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("AllowanceResponse")
            append(')')
        }
}
