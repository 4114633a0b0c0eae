/*
 * Converts one instalment plan object to and from TransactionInstalmentPlansResponse.Plan,
 * covering the count, interest, split amount, first repayment, APR and the list of instalments.
 * fromJson walks the object key by key, sends each value to a typed adapter and keeps the results
 * in nullable locals until endObject; only then does it check that all six were present. Some
 * adapters serve more than one field: the MonetaryAmount adapter reads both interest and
 * split_amount, and the Instalment type is used both for first_total_repayment and as the element
 * type of instalments. toJson writes all six keys in the order of the options list.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

/**
 * A [com.squareup.moshi.JsonAdapter] for [TransactionInstalmentPlansResponse.Plan].
 */
class TransactionInstalmentPlansResponse_PlanJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInstalmentPlansResponse.Plan>() {
    /**
     * Positions 0 to 5 in this list must match the when branches; inserting a key in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instalments_count",
    "interest", "split_amount", "first_total_repayment", "apr_percentage", "instalments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
    "instalmentsCount")

    /**
     * Shared by interest and split_amount because both hold a MonetaryAmount.
     */
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "interest")

    /**
     * first_total_repayment is a single Instalment object with a date and a value, the same shape
     * as each element of instalments.
     */
    private val firstTotalRepaymentAdapter:
        JsonAdapter<TransactionInstalmentPlansResponse.Plan.Instalment> =
        moshi.adapter(TransactionInstalmentPlansResponse.Plan.Instalment::class.java, emptySet(),
        "firstTotalRepayment")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
    "aprPercentage")

    private val instalmentsAdapter:
        JsonAdapter<List<TransactionInstalmentPlansResponse.Plan.Instalment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        TransactionInstalmentPlansResponse.Plan.Instalment::class.java), emptySet(), "instalments")

    override fun toString(): String {
        return buildString(61) { append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansResponse.Plan").append(')') }
    }

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansResponse.Plan {
        var instalmentsCount: Int? = null
        var interest: MonetaryAmount? = null
        var splitAmount: MonetaryAmount? = null
        var firstTotalRepayment: TransactionInstalmentPlansResponse.Plan.Instalment? = null
        var aprPercentage: Float? = null
        var instalments: List<TransactionInstalmentPlansResponse.Plan.Instalment>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each value is checked as soon as it is read: {"interest": null} fails at that
                // key with a JsonDataException naming interest, before any later keys are looked
                // at.
                0 -> instalmentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instalmentsCount", "instalments_count", reader)
                1 -> interest = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interest", "interest", reader)
                2 -> splitAmount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splitAmount", "split_amount", reader)
                3 -> firstTotalRepayment = firstTotalRepaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTotalRepayment", "first_total_repayment", reader)
                4 -> aprPercentage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aprPercentage", "apr_percentage", reader)
                5 -> instalments = instalmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instalments", "instalments", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are found only here, in argument order: an object with only
        // instalments_count and interest fails naming splitAmount and split_amount.
        return TransactionInstalmentPlansResponse.Plan(
            instalmentsCount = instalmentsCount ?: throw Util.missingProperty("instalmentsCount", "instalments_count", reader),
            interest = interest ?: throw Util.missingProperty("interest", "interest", reader),
            splitAmount = splitAmount ?: throw Util.missingProperty("splitAmount", "split_amount", reader),
            firstTotalRepayment = firstTotalRepayment ?: throw Util.missingProperty("firstTotalRepayment", "first_total_repayment", reader),
            aprPercentage = aprPercentage ?: throw Util.missingProperty("aprPercentage", "apr_percentage", reader),
            instalments = instalments ?: throw Util.missingProperty("instalments", "instalments", reader)
        )
    }

    /**
     * Writing needs a non-null Plan, so a nullable property of this type must use the nullSafe()
     * wrapper the message refers to.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionInstalmentPlansResponse.Plan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instalments_count")
        intAdapter.toJson(writer, value_.instalmentsCount)
        writer.name("interest")
        monetaryAmountAdapter.toJson(writer, value_.interest)
        writer.name("split_amount")
        monetaryAmountAdapter.toJson(writer, value_.splitAmount)
        writer.name("first_total_repayment")
        firstTotalRepaymentAdapter.toJson(writer, value_.firstTotalRepayment)
        writer.name("apr_percentage")
        floatAdapter.toJson(writer, value_.aprPercentage)
        writer.name("instalments")
        instalmentsAdapter.toJson(writer, value_.instalments)
        writer.endObject()
    }
}
