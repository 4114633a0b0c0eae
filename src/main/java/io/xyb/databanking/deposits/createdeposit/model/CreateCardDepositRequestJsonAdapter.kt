/*
 * Converts CreateCardDepositRequest to and from JSON with Moshi. fromJson reads key by key into
 * local nullable variables. An explicit null for a non-null field is rejected at once, and a
 * missing one only after the object closes. It then builds the request and copies quaritec_reference
 * onto the inherited quaritecReference only if that key was present. toJson always writes all six
 * keys.
 */
package io.xyb.databanking.deposits.createdeposit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * JsonAdapter for [CreateCardDepositRequest]
 * ```
 */
class CreateCardDepositRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCardDepositRequest>() {
    /**
     * Each key's position sets the index selectName returns below, so quaritec_reference is 5, and
     * the first five keys map to constructor parameters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "account_number",
            "account_uuid",
            "amount",
            "token",
            "cvv",
            "quaritec_reference"
        )

    /**
     * This adapter is shared by account_number, amount, token and cvv. The null check after each
     * read happens at the call site, not inside the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * It is reused for quaritec_reference, the only other field that may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "accountUuid"
        )

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("CreateCardDepositRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CreateCardDepositRequest {
        var accountNumber: String? = null
        var accountUuid: String? = null
        var amount: String? = null
        var token: String? = null
        var cvv: String? = null
        var reference: String? = null

        // Tracks whether quaritec_reference appeared, apart from its value. An absent key keeps
        // whatever quaritecReference holds after construction, while an explicit null replaces it.
        var referenceIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately via Util.unexpectedNull, naming both the
                // Kotlin property and the JSON key. For example, {"account_number": null} throws
                // before the remaining keys are read.
                0 -> accountNumber =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber",
                        "account_number", reader
                    )

                // account_uuid may be null or absent, and both cases leave it null.
                1 -> accountUuid = nullableStringAdapter.fromJson(reader)

                2 -> amount =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount", "amount",
                        reader
                    )

                3 -> token =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )

                4 -> cvv =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cvv", "cvv", reader
                    )

                5 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    referenceIsSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value as well, nested structures included, keeps the reader
                    // positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields never seen in the object fail here with Util.missingProperty, checked in
        // argument order. For example, a body holding only account_number and amount fails on
        // token, not cvv.
        return CreateCardDepositRequest(
            accountNumber = accountNumber
                ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            accountUuid = accountUuid,
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            cvv = cvv ?: throw Util.missingProperty("cvv", "cvv", reader)
        ).apply {
            // This is applied after construction because quaritecReference is not a constructor
            // parameter of the data class.
            if (referenceIsSet) {
                this.quaritecReference = reference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateCardDepositRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("account_uuid")
        nullableStringAdapter.toJson(writer, value.accountUuid)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("cvv")
        stringAdapter.toJson(writer, value.cvv)
        // quaritec_reference is written from the Request base alongside the constructor fields, so
        // fromJson can read it back.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
