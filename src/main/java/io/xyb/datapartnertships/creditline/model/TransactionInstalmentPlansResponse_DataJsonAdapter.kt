/*
 * Maps the inner data object of the instalment plans response, with keys transaction,
 * expected_remaining_limit and plans, onto TransactionInstalmentPlansResponse.Data. Each key is
 * read by its own adapter, built once from the Moshi instance when this adapter is constructed.
 * plans uses a parameterized List of Plan type, so every array element goes through the Plan
 * adapter. All three properties are required: fromJson rejects an explicit null as soon as it is
 * read, and rejects an absent key only after the whole object has been consumed.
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
 * A [com.squareup.moshi.JsonAdapter] for [TransactionInstalmentPlansResponse.Data].
 */
class TransactionInstalmentPlansResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInstalmentPlansResponse.Data>() {
    /**
     * Keys are matched exactly, so a camelCase expectedRemainingLimit key falls through to the
     * unknown-key branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transaction",
      "expected_remaining_limit", "plans")

    private val transactionAdapter: JsonAdapter<TransactionInstalmentPlansResponse.Transaction> =
        moshi.adapter(TransactionInstalmentPlansResponse.Transaction::class.java, emptySet(),
        "transaction")

    private val expectedRemainingLimitAdapter: JsonAdapter<MonetaryAmount> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "expectedRemainingLimit")

    private val plansAdapter:
        JsonAdapter<List<TransactionInstalmentPlansResponse.Plan>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TransactionInstalmentPlansResponse.Plan::class.java), emptySet(), "plans")

    override fun toString(): String {
        return buildString(61) { append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansResponse.Data").append(')') }
    }

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansResponse.Data {
        var transaction: TransactionInstalmentPlansResponse.Transaction? = null
        var expectedRemainingLimit: MonetaryAmount? = null
        var plans: List<TransactionInstalmentPlansResponse.Plan>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Elvis throw turns a JSON null for a required value into a JsonDataException
                // that names both the Kotlin property and the JSON key; a repeated key overwrites
                // the earlier value.
                0 -> transaction = transactionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("transaction", "transaction", reader)
                1 -> expectedRemainingLimit = expectedRemainingLimitAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("expectedRemainingLimit", "expected_remaining_limit", reader)
                2 -> plans = plansAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("plans", "plans", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in argument order, so an object lacking both transaction and
        // plans fails naming transaction.
        return TransactionInstalmentPlansResponse.Data(
            transaction = transaction ?: throw Util.missingProperty("transaction", "transaction", reader),
            expectedRemainingLimit = expectedRemainingLimit ?: throw
            Util.missingProperty("expectedRemainingLimit", "expected_remaining_limit", reader),
            plans = plans ?: throw Util.missingProperty("plans", "plans", reader)
        )
    }

    /**
     * Writing needs a non-null Data, so a nullable field of this type needs the nullSafe() wrapper
     * the message refers to.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionInstalmentPlansResponse.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction")
        transactionAdapter.toJson(writer, value_.transaction)
        writer.name("expected_remaining_limit")
        expectedRemainingLimitAdapter.toJson(writer, value_.expectedRemainingLimit)
        writer.name("plans")
        plansAdapter.toJson(writer, value_.plans)
        writer.endObject()
    }
}
