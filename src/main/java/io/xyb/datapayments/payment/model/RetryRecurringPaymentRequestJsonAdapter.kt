/*
 * Converts RetryRecurringPaymentRequest to and from a JSON object with quaritec_transaction_id and
 * quaritec_reference keys. fromJson requires the transaction id and fails if it is null or absent.
 * It treats quaritec_reference as optional, copying it onto the built object only when the key
 * appeared. toJson writes both keys in that order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetryRecurringPaymentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RetryRecurringPaymentRequest>() {
    /**
     * The positions here match branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quaritec_transaction_id",
        "quaritec_reference")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "quaritecTransactionId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): RetryRecurringPaymentRequest {
        // The local is a boxed Long so that null can mean "not seen yet", even though the adapter
        // reads a primitive long.
        var quaritecTransactionId: Long? = null
        var quaritecReference: String? = null
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quaritecTransactionId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quaritecTransactionId", "quaritec_transaction_id", reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RetryRecurringPaymentRequest(
                quaritecTransactionId = quaritecTransactionId ?: throw Util.missingProperty("quaritecTransactionId", "quaritec_transaction_id", reader)
            )
        // Example: {"quaritec_transaction_id":5} leaves the flag false, so quaritecReference keeps its
        // value from construction, whereas {"quaritec_transaction_id":5,"quaritec_reference":null}
        // overwrites it with null.
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RetryRecurringPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quaritec_transaction_id")
        longAdapter.toJson(writer, value_.quaritecTransactionId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RetryRecurringPaymentRequest").append(')')
    }
}
