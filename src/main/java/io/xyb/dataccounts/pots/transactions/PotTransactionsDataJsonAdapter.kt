/*
 * Reads and writes PotTransactionsData JSON with Moshi, following the same scheme as the
 * PotTransaction adapter. selectName indexes into a five-key options table, and each value is
 * decoded by a delegate adapter. Required fields are validated only after the object closes. The
 * transactions array is decoded by a list adapter that Moshi builds over PotTransaction, so each
 * element is decoded by the adapter Moshi holds for PotTransaction, with that adapter's
 * required-key rules.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class PotTransactionsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PotTransactionsData>() {

    /**
     * selectName returns a position in this list, from 0 for balance to 4 for transactions, and
     * the when branches below match on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "balance",
            "limit",
            "offset",
            "total_pages",
            "transactions")
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi
    		.adapter(MonetaryAmount::class.java, emptySet(), "balance")
    /**
     * This one Int adapter serves limit, offset and total_pages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi
    		.adapter(Int::class.javaPrimitiveType!!, emptySet(), "limit")
    /**
     * newParameterizedType keeps the element type, so the list adapter decodes each element as a
     * PotTransaction rather than as an untyped value.
     */
    private val listOfPotTransactionAdapter: JsonAdapter<List<PotTransaction>> = moshi
    		.adapter(Types.newParameterizedType(List::class.java, PotTransaction::class.java),
        emptySet(), "transactions")
    override fun fromJson(reader: JsonReader): PotTransactionsData? {
        @Suppress("NAME_SHADOWING")
        var reader = reader
        // A null here means the key has not been seen yet. The check after the loop relies on
        // this.
        var balance: MonetaryAmount? = null
        var limit: Int? = null
        var offset: Int? = null
        var totalPages: Int? = null
        var transactions: List<PotTransaction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> balance = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "balance", "balance", reader)
                1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                    "limit", reader)
                2 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                    "offset", reader)
                3 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPages", "total_pages", reader)
                // An empty array is accepted and gives an empty list. Only a null or absent
                // transactions key fails.
                4 -> transactions = listOfPotTransactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactions", "transactions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that unknown keys are ignored and
                    // the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in constructor order, so an object lacking both limit and
        // offset reports limit.
        return PotTransactionsData(
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
                totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total_pages",
                    reader),
                transactions = transactions ?: throw Util.missingProperty("transactions",
                    "transactions", reader)
        )
    }
    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PotTransactionsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        monetaryAmountAdapter.toJson(writer, value_.balance)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.name("transactions")
        // Each element is written through the PotTransaction adapter obtained from Moshi.
        listOfPotTransactionAdapter.toJson(writer, value_.transactions)
        writer.endObject()
    }
    /**
     * 41 is the exact length of the result: 21 characters of prefix, 19 of class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PotTransactionsData").append(')')
    }
}
