/*
 * Reads and writes TransactionSpendingCategoriesRequest as a JSON object with an account number, a
 * transaction list and an optional reference string. fromJson collects each recognised key into a
 * local, discards unknown ones, then checks the two required values before calling the
 * constructor. The reference is not a constructor argument, so it is set on the built object
 * afterwards, and only if its key was present. toJson always emits all three keys in the same
 * order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TransactionSpendingCategoriesRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionSpendingCategoriesRequest>() {
    /**
     * Indices 0, 1 and 2 in this list are the branch numbers matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
        "transactions",
        "quaritec_reference")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountNumber")

    /**
     * The element type is built with Types.newParameterizedType so Moshi resolves a delegate for
     * LightweightTransaction items rather than a raw List.
     */
    private val listOfLightweightTransactionAdapter: JsonAdapter<List<LightweightTransaction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LightweightTransaction::class.java),
            emptySet(), "transactions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): TransactionSpendingCategoriesRequest {
        var accountNumber: String? = null
        var transactions: List<LightweightTransaction>? = null
        var quaritecReference: String? = null
        // Records whether the reference key appeared at all, since the value alone cannot tell an
        // explicit JSON null from an absent key.
        var quaritecReferenceSet = 0

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> accountNumber =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                        "account_number",
                        reader)
                1 -> transactions =
                    this.listOfLightweightTransactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactions",
                        "transactions",
                        reader)
                2 -> {
                    // JSON null is accepted here, unlike the two required keys, which throw
                    // unexpectedNull on null.
                    quaritecReference = this.nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        //Validation
        if (accountNumber == null) throw Util.missingProperty("accountNumber", "account_number", reader)
        if (transactions == null) throw Util.missingProperty("transactions", "transactions", reader)

        var tmpObject = TransactionSpendingCategoriesRequest(accountNumber, transactions)
        // Example: {"account_number":"1","transactions":[]} leaves the reference as the
        // constructed object holds it, while "quaritec_reference":null explicitly sets it to null.
        if (quaritecReferenceSet == 1)
            tmpObject.quaritecReference = quaritecReference

        return tmpObject
    }

    override fun toJson(writer: JsonWriter, value: TransactionSpendingCategoriesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("account_number")
        this.stringAdapter.toJson(writer, value.accountNumber)

        writer.name("transactions")
        this.listOfLightweightTransactionAdapter.toJson(writer, value.transactions)

        writer.name("quaritec_reference")
        this.nullableStringAdapter.toJson(writer, value.quaritecReference)

        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(TransactionSpendingCategoriesRequest)"
}
