/*
 * Converts BoostEligibleTransactionData to and from a JSON object keyed by transaction_id,
 * transaction_date and eligibility. Each field type gets its own delegate adapter, resolved once
 * from the Moshi at construction. fromJson collects the fields into nullable locals, rejecting
 * explicit nulls at once and missing keys after the object closes. toJson writes all three in that
 * fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import t50.BoostEligibleTransaction.EligibilityType

/**
 * The Moshi-generated [JsonAdapter] for [BoostEligibleTransactionData].
 * @property options the [JsonReader.Options] of [BoostEligibleTransactionData].
 * @property longAdapter [JsonAdapter] for [Long].
 * @property dateAdapter [JsonAdapter] for [Date].
 * @property typeAdapter [JsonAdapter] for [EligibilityType].
 */
public class BoostEligibleTransactionDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BoostEligibleTransactionData>() {
    /**
     * selectName returns indexes 0, 1 and 2 in this order, and they must stay in step with the
     * branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transaction_id",
            "transaction_date", "eligibility")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, emptySet(), "transactionId")

    /**
     * As with the other Date lookups, the Moshi must be able to handle Date when this adapter is
     * constructed.
     */
    private val dateAdapter: JsonAdapter<Date> =
            moshi.adapter<Date>(Date::class.java, emptySet(), "transactionDate")

    /**
     * Which JSON values are accepted for EligibilityType is decided by this delegate, not by this
     * class.
     */
    private val typeAdapter: JsonAdapter<EligibilityType> =
            moshi.adapter<EligibilityType>(EligibilityType::class.java, emptySet(), "eligibility")

    public override fun fromJson(reader: JsonReader): BoostEligibleTransactionData {
        // The locals start as null so that an absent key can be told apart from one that was read.
        var transactionId: Long? = null
        var transactionDate: Date? = null
        var eligibility: EligibilityType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. A JSON null for any of the
                    // three fields throws, naming both the property and its JSON key.
                    transactionId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("transactionId", "transaction_id", reader)
                }
                1 -> {
                    transactionDate = dateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("transactionDate", "transaction_date", reader)
                }
                2 -> {
                    eligibility = typeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("eligibility", "eligibility", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values, which leaves the
                    // reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only transaction_id and eligibility reaches this point with
        // transactionDate still null, so it throws for transaction_date.
        return BoostEligibleTransactionData(
                transactionId = transactionId ?: throw
                        Util.missingProperty("transactionId", "transaction_id", reader),
                transactionDate = transactionDate ?: throw
                        Util.missingProperty("transactionDate", "transaction_date", reader),
                eligibility = eligibility ?: throw Util.missingProperty("eligibility",
                        "eligibility", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BoostEligibleTransactionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("transaction_date")
        dateAdapter.toJson(writer, value_.transactionDate)
        writer.name("eligibility")
        typeAdapter.toJson(writer, value_.eligibility)
        writer.endObject()
    }

    /**
     * The capacity of 50 is the exact result length: 21 for the prefix, 28 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BoostEligibleTransactionData").append(')')
    }
}
