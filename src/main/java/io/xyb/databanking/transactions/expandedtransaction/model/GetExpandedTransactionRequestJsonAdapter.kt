/*
 * Reads and writes an expanded-transaction lookup request as JSON keyed by a numeric payment id.
 * Each value lands in a local holder during one pass over the object. Required holders are checked
 * after the object closes, and the optional reference is copied onto the built request only if its
 * key was read. Writing emits all four keys in list order.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetExpandedTransactionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetExpandedTransactionRequest>() {
    /**
     * selectName returns the index of the matched key here (0 to 3) or -1, and the when in
     * fromJson relies on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_id", "account_number", "savings_transaction",
        "quaritec_reference"
    )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "paymentId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSavingsTransaction")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    /**
     * 51 = 21-character prefix + 29-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetExpandedTransactionRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetExpandedTransactionRequest {
        var paymentId: Long? = null
        var accountNumber: String? = null
        var isSavingsTransaction: Boolean? = null
        var quaritecReference: String? = null
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key overwrites the earlier value, so the last occurrence wins; a
                // JSON null for a required key fails at once rather than after the loop.
                0 -> paymentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> isSavingsTransaction = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isSavingsTransaction", "savings_transaction", reader)
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run before skipValue so that the reader moves past the
                    // unmatched name and then its whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are reported here, after endObject, with both the Kotlin property
        // name and the JSON key in the exception.
        return GetExpandedTransactionRequest(
            paymentId = paymentId ?: throw Util.missingProperty("paymentId",
                    "payment_id", reader), accountNumber = accountNumber ?: throw
            Util.missingProperty("accountNumber", "account_number", reader),
            isSavingsTransaction = isSavingsTransaction ?: throw
            Util.missingProperty("isSavingsTransaction", "savings_transaction",
                    reader)).apply {
            // An explicit JSON null sets the reference to null, while a missing key keeps the
            // request's own initial value.
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetExpandedTransactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_id")
        longAdapter.toJson(writer, value_.paymentId)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("savings_transaction")
        booleanAdapter.toJson(writer, value_.isSavingsTransaction)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
