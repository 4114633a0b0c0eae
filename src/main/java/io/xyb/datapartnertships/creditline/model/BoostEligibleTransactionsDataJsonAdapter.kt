/*
 * Reads and writes BoostEligibleTransactionsData as a JSON object with the single key
 * transactions. The list itself is handed to a Moshi list adapter that is built once in the
 * constructor. fromJson matches each key against a prebuilt options table and skips any other key.
 * toJson rejects a null value and writes the one key.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BoostEligibleTransactionsDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BoostEligibleTransactionsData>() {
    /**
     * The index of each name in this table is the branch number that selectName returns in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactions")
    private val nullableListOfBoostEligibleTransactionDataAdapter:
            JsonAdapter<List<BoostEligibleTransactionData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    BoostEligibleTransactionData::class.java), emptySet(), "transactions")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("BoostEligibleTransactionsData").append(')')
    }

    override fun fromJson(reader: JsonReader): BoostEligibleTransactionsData {
        var transactions: List<BoostEligibleTransactionData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or an absent key leaves transactions null. If the key appears twice,
                // the last value read wins.
                0 -> transactions = nullableListOfBoostEligibleTransactionDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built only after endObject, so any malformed remainder of the object fails
        // before a result exists.
        return BoostEligibleTransactionsData(
                transactions = transactions
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoostEligibleTransactionsData?) {
        // Null values must be handled by wrapping this adapter with nullSafe(); here they are
        // rejected outright.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("transactions")
        // A null list goes to the list adapter unchanged, which writes a JSON null for it.
        nullableListOfBoostEligibleTransactionDataAdapter.toJson(writer, value_.transactions)
        writer.endObject()
    }
}
