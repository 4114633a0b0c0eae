/*
 * Reads and writes CreditLineTransactionEligibilityData as JSON. fromJson loops over the object's
 * keys and hands each known value to a Moshi adapter created once per type. It rejects nulls for
 * the id and the eligibility, and checks after the loop that both were present before calling the
 * constructor. The date may be absent or null. toJson writes all three keys in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import t50.BoostEligibleTransaction
import java.util.Date

class CreditLineTransactionEligibilityDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineTransactionEligibilityData>() {
    /**
     * selectName returns positions in this list, so cases 0, 1 and 2 in fromJson correspond to
     * these keys in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("transaction_id", "transaction_date", "eligibility")

    /**
     * Uses the primitive long type, yet the local below is still declared as Long? so that null
     * can mean the key was not yet seen.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "transactionId")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "transactionDate")

    private val typeAdapter: JsonAdapter<BoostEligibleTransaction.EligibilityType> =
        moshi.adapter(BoostEligibleTransaction.EligibilityType::class.java, emptySet(), "eligibility")

    override fun fromJson(reader: JsonReader): CreditLineTransactionEligibilityData {
        // Locals start as null, which the checks after the loop read as a missing key.
        var transactionId: Long? = null
        var transactionDate: Date? = null
        var eligibility: BoostEligibleTransaction.EligibilityType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionId = longAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                    }
                }
                // There is no null check here: a null or absent transaction_date yields a null
                // date.
                1 -> transactionDate = nullableDateAdapter.fromJson(reader)
                2 -> {
                    eligibility = typeAdapter.fromJson(reader)
                    if (eligibility == null) {
                        throw Util.unexpectedNull("eligibility", "eligibility", reader)
                    }
                }
            }
        }
        reader.endObject()

        // For example, {"eligibility": ...} without transaction_id passes the loop but fails here
        // with a JsonDataException.
        if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transaction_id", reader)
        }

        if (eligibility == null) {
            throw Util.missingProperty("eligibility", "eligibility", reader)
        }

        return CreditLineTransactionEligibilityData(
            transactionId,
            transactionDate,
            eligibility,
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditLineTransactionEligibilityData?) {
        // Passing null throws; callers that need nulls must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("transaction_id")
        longAdapter.toJson(writer, value.transactionId)
        writer.name("transaction_date")
        nullableDateAdapter.toJson(writer, value.transactionDate)
        writer.name("eligibility")
        typeAdapter.toJson(writer, value.eligibility)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreditLineTransactionEligibilityData"})"
    }
}
