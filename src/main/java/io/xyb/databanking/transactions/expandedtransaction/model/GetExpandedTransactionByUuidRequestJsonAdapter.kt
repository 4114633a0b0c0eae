/*
 * Converts a by-UUID expanded-transaction request to and from a JSON object with snake_case keys,
 * without reflection. fromJson reads the keys in any order into local holders and fails if any of
 * the three required values is null or missing. It then builds the request and assigns the
 * optional reference only when its key appeared. toJson always writes the same four keys in a
 * fixed order, using delegate adapters resolved once from the given Moshi instance.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetExpandedTransactionByUuidRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetExpandedTransactionByUuidRequest>() {
    /**
     * Positions in this list are the numbers that selectName returns in fromJson, so reordering
     * the keys means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_uuid", "account_number",
        "savings_transaction", "quaritec_reference"
    )
    /**
     * Serves both required string fields; the name argument only labels a failed adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentUuid")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSavingsTransaction")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    /**
     * Capacity 57 is the exact length: 21 for the prefix, 35 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetExpandedTransactionByUuidRequest")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): GetExpandedTransactionByUuidRequest {
        var paymentUuid: String? = null
        var accountNumber: String? = null
        var isSavingsTransaction: Boolean? = null
        var quaritecReference: String? = null
        // Tracks whether the reference key was present, since a null holder cannot tell an absent
        // key from an explicit JSON null.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentUuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentUuid", "payment_uuid", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> isSavingsTransaction = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isSavingsTransaction", "savings_transaction",
                            reader)
                3 -> {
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
        // For example, an object with only the three required keys plus an unknown one builds the
        // request and leaves the reference at whatever value the request starts with.
        return GetExpandedTransactionByUuidRequest(
            paymentUuid = paymentUuid ?: throw
                    Util.missingProperty("paymentUuid", "payment_uuid", reader),
            accountNumber = accountNumber ?: throw
                    Util.missingProperty("accountNumber", "account_number", reader),
            isSavingsTransaction = isSavingsTransaction ?: throw
                    Util.missingProperty("isSavingsTransaction", "savings_transaction",
                        reader))
                .apply {
                    if (quaritecReference_set) {
                        this.quaritecReference = quaritecReference
                    }
                }
    }

    override fun toJson(writer: JsonWriter, value_: GetExpandedTransactionByUuidRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_uuid")
        stringAdapter.toJson(writer, value_.paymentUuid)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("savings_transaction")
        booleanAdapter.toJson(writer, value_.isSavingsTransaction)
        // The nullable adapter writes null when there is no reference; whether that pair then
        // appears depends on the writer's serializeNulls setting.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
