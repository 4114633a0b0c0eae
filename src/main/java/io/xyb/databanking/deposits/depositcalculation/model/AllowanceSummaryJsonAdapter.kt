/*
 * Reads and writes AllowanceSummary as a JSON object with the keys within_allowance,
 * outside_allowance and allowance, using nested Moshi adapters taken once from the Moshi instance
 * passed in. fromJson matches each key by its position in options and stores it in a local
 * variable, then builds the summary after the object closes. toJson always writes all three keys.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.databanking.pricing.common.model.AllowanceResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.io.IOException

class AllowanceSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllowanceSummary>() {
    /**
     * Order matters here, because selectName returns the index in this list, and fromJson maps
     * those indexes to fields as 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("within_allowance",
            "outside_allowance", "allowance")

    /**
     * One nullable adapter serves both amount fields, so a JSON null gives a null amount rather
     * than an error.
     */
    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "withinAllowance")

    private val allowanceResponseAdapter: JsonAdapter<AllowanceResponse> =
            moshi.adapter(AllowanceResponse::class.java, emptySet(), "allowance")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AllowanceSummary? {
        var withinAllowance: MonetaryAmount? = null
        var outsideAllowance: MonetaryAmount? = null
        var allowance: AllowanceResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value, so extra input fields
            // are ignored; if a key repeats, the last value wins.
            when (reader.selectName(options)) {
                 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> withinAllowance = nullableMonetaryAmountAdapter.fromJson(reader)
                1 -> outsideAllowance = nullableMonetaryAmountAdapter.fromJson(reader)
                2 -> {
                    // An explicit null for allowance fails here, while an absent key fails only
                    // after the loop.
                    allowance = allowanceResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowance",
                    "allowance", reader)
                }
            }
        }
        reader.endObject()
        return AllowanceSummary(withinAllowance, outsideAllowance,
                allowance ?: throw Util.missingProperty("allowance", "allowance", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AllowanceSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("within_allowance")
        // A null amount is written as JSON null, not left out.
        nullableMonetaryAmountAdapter.toJson(writer, value_.withinAllowance)
        writer.name("outside_allowance")
        nullableMonetaryAmountAdapter.toJson(writer, value_.outsideAllowance)
        writer.name("allowance")
        allowanceResponseAdapter.toJson(writer, value_.allowance)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AllowanceSummary").append(')')
    }
}
