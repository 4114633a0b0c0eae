/*
 * Reads and writes PotPaymentLimit JSON with Moshi, using one MonetaryAmount adapter for all three
 * amount fields. fromJson scans the object in any key order and keeps each field in a nullable
 * local. It builds the data class only after endObject, so an absent or null amount throws a
 * JsonDataException instead of giving a partial object. toJson writes the three names in a fixed
 * order.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class PotPaymentLimitJsonAdapter(moshi: Moshi) : JsonAdapter<PotPaymentLimit>() {
    /**
     * selectName returns an index into this list, so the cases 0, 1 and 2 in fromJson depend on
     * this order; any other key gives -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("available_balance", "global_deposit_limit",
                    "remaining_allowed_deposit")
    /**
     * One delegate serves all three fields because they share a type; the last argument only
     * labels the property for error reporting.
     */
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "availableBalance")

    override fun fromJson(reader: JsonReader): PotPaymentLimit? {
        var availableBalance: MonetaryAmount? = null
        var globalDepositLimit: MonetaryAmount? = null
        var remainingAllowedDeposit: MonetaryAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once even though the key is present, e.g.
                // {"available_balance": null} fails here.
                0 -> availableBalance = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableBalance",
                        "available_balance", reader)
                1 -> globalDepositLimit = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalDepositLimit",
                        "global_deposit_limit", reader)
                2 -> remainingAllowedDeposit = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingAllowedDeposit",
                        "remaining_allowed_deposit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after the whole object is consumed; a key absent from the input, e.g. no
        // remaining_allowed_deposit, throws here with the reader's path.
        return PotPaymentLimit(
                availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance",
                        "available_balance", reader),
                globalDepositLimit = globalDepositLimit ?: throw Util.missingProperty("globalDepositLimit",
                        "global_deposit_limit", reader),
                remainingAllowedDeposit = remainingAllowedDeposit ?: throw Util.missingProperty("remainingAllowedDeposit",
                        "remaining_allowed_deposit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PotPaymentLimit?) {
        // A null top-level value is refused here, so callers that need nullable output must wrap
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_balance")
        monetaryAmountAdapter.toJson(writer, value_.availableBalance)
        writer.name("global_deposit_limit")
        monetaryAmountAdapter.toJson(writer, value_.globalDepositLimit)
        writer.name("remaining_allowed_deposit")
        monetaryAmountAdapter.toJson(writer, value_.remainingAllowedDeposit)
        writer.endObject()
    }

    /**
     * The capacity 37 is exactly the length of GeneratedJsonAdapter(PotPaymentLimit).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PotPaymentLimit").append(')')
    }
}
