/*
 * Converts GetTransactionStatementRequest to and from JSON. The transaction id is mandatory, and
 * the base type's quaritecReference is handled as an optional extra key. Parsing fails with a Moshi
 * error if the id is null or absent.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTransactionStatementRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTransactionStatementRequest>() {
    /**
     * The positions in this list match the when branches: 0 is transaction_id and 1 is
     * quaritec_reference.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transaction_id",
        "quaritec_reference"
    )

    /**
     * This non-null Long adapter can still return null when the JSON value is null. The check
     * below catches that case.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "transactionId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "quaritecReference"
    )

    override fun fromJson(reader: JsonReader): GetTransactionStatementRequest {
        reader.beginObject()
        // The id is held as a nullable Long so that "never seen" can be detected after the loop.
        var transactionId: Long? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionId = longAdapter.fromJson(reader)
                    // An explicit "transaction_id": null fails immediately here, naming both the
                    // property and the JSON key.
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                    }
                }
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared. For example, {"quaritec_reference":"x"} ends the loop
        // with transactionId still null and throws here.
        return if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transaction_id", reader)
        } else {
            GetTransactionStatementRequest(
                transactionId = transactionId
            ).apply {
                // quaritecReference is set only if its key was present, so an absent key keeps the
                // base type's value.
                if (quaritecReferenceSet) {
                    this.quaritecReference = quaritecReference
                }
            }
        }
    }

    /**
     * Writes the id first and then quaritec_reference, including a null reference.
     */
    override fun toJson(writer: JsonWriter, value_: GetTransactionStatementRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 52 is the exact result length: a 21-character prefix, a 30-character type
        // name and the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("GetTransactionStatementRequest").append(')')
        }
    }
}
