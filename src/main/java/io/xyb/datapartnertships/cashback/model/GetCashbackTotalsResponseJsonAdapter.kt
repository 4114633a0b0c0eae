/*
 * Reads and writes GetCashbackTotalsResponse as JSON with Moshi. fromJson walks the object once
 * and matches each key by its index in options. It gathers values into local nullable slots and
 * builds the response only at the end, so key order in the input does not matter. The four
 * constructor fields are required and non-null. message and status are optional and are assigned
 * to the built object after construction. toJson writes all six keys in a fixed order.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class GetCashbackTotalsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCashbackTotalsResponse>() {
    /**
     * Each index here selects a branch of the when in fromJson: 0–3 are the constructor fields,
     * and 4 and 5 are message and status. Reordering this list without changing the branches would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_pending_amount",
        "total_paid_amount", "pending_transactions_count", "paid_transactions_count", "message",
        "status")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "totalPendingAmount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pendingTransactionsCount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): GetCashbackTotalsResponse {
        var totalPendingAmount: MonetaryAmount? = null
        var totalPaidAmount: MonetaryAmount? = null
        var pendingTransactionsCount: Int? = null
        var paidTransactionsCount: Int? = null
        var message: Int? = null
        // The *Set flags tell an absent key from one present with null. Only keys that were
        // actually read are assigned after construction, so an absent key leaves the object's own
        // value untouched.
        var messageSet: Boolean = false
        var status: String? = null
        var statusSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key that is present but holds JSON null throws here through
                    // unexpectedNull. A required key that is missing altogether is reported later
                    // through missingProperty.
                    totalPendingAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalPendingAmount", "total_pending_amount", reader)
                }
                1 -> {
                    totalPaidAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalPaidAmount", "total_paid_amount", reader)
                }
                2 -> {
                    pendingTransactionsCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pendingTransactionsCount",
                            "pending_transactions_count", reader)
                }
                3 -> {
                    paidTransactionsCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paidTransactionsCount", "paid_transactions_count",
                            reader)
                }
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }

        reader.endObject()

        // Example: an object with total_pending_amount, total_paid_amount and
        // pending_transactions_count but no paid_transactions_count throws missingProperty for
        // paidTransactionsCount. If paid_transactions_count is added along with "status": null,
        // the response is built and status is then set to null.
        return GetCashbackTotalsResponse(
            totalPendingAmount = totalPendingAmount ?: throw
                Util.missingProperty("totalPendingAmount", "total_pending_amount", reader),
            totalPaidAmount = totalPaidAmount ?: throw
                Util.missingProperty("totalPaidAmount", "total_paid_amount", reader),
            pendingTransactionsCount = pendingTransactionsCount ?: throw
                Util.missingProperty("pendingTransactionsCount", "pending_transactions_count",
                    reader),
            paidTransactionsCount = paidTransactionsCount ?: throw
                Util.missingProperty("paidTransactionsCount", "paid_transactions_count", reader)
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetCashbackTotalsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_pending_amount")
        monetaryAmountAdapter.toJson(writer, value_.totalPendingAmount)
        writer.name("total_paid_amount")
        monetaryAmountAdapter.toJson(writer, value_.totalPaidAmount)
        writer.name("pending_transactions_count")
        intAdapter.toJson(writer, value_.pendingTransactionsCount)
        writer.name("paid_transactions_count")
        intAdapter.toJson(writer, value_.paidTransactionsCount)
        // message and status are written after the required fields even when they are null.
        // Whether a null value actually appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("GetCashbackTotalsResponse")
        append(')')
    }
}
