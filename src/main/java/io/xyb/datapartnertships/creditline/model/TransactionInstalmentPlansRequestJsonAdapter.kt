/*
 * Converts TransactionInstalmentPlansRequest to and from JSON with Moshi. fromJson streams the
 * object's names and matches each one to an index in options. It keeps each value in a local
 * nullable holder, then builds the request and checks the three required values while doing so.
 * quaritec_reference is not a constructor parameter, so it is applied to the built instance
 * afterwards. toJson writes the same four names in the same order, reusing the adapters created
 * once in the constructor.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionInstalmentPlansRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionInstalmentPlansRequest>() {

    /**
     * Order matters here: selectName returns a position in this list, so indices 0 to 3 must line
     * up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "account_uuid",
            "credit_line_id",
            "transaction_id",
            "quaritec_reference"
        )

    /**
     * One non-null adapter serves both account_uuid and credit_line_id; the trailing string only
     * names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountUuid"
        )

    /**
     * Looked up with the primitive long type, so it reads a JSON number into a non-null Long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "transactionId"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "quaritecReference"
        )

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansRequest {
        var accountUuid: String? = null
        var creditLineId: String? = null
        var transactionId: Long? = null
        var quaritecReference: String? = null
        // Separates a missing key from a key that is present with a null value; only a present
        // key, even a null one, overwrites quaritecReference.
        var quaritecReference_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value fails at once through unexpectedNull, whereas an absent
                // key is caught later through missingProperty when the object is built.
                0 -> accountUuid =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountUuid",
                        "account_uuid",
                        reader
                    )
                1 -> creditLineId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "creditLineId",
                        "credit_line_id",
                        reader
                    )
                2 -> transactionId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionId",
                        "transaction_id",
                        reader
                    )
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {'account_uuid':'a','credit_line_id':'c','transaction_id':7} builds the request
        // and leaves quaritecReference untouched, while omitting transaction_id throws
        // missingProperty.
        return TransactionInstalmentPlansRequest(
            accountUuid = accountUuid
                ?: throw Util.missingProperty("accountUuid", "account_uuid", reader),
            creditLineId = creditLineId
                ?: throw Util.missingProperty("creditLineId", "credit_line_id", reader),
            transactionId = transactionId
                ?: throw Util.missingProperty("transactionId", "transaction_id", reader)
        ).apply {
            // Runs after construction because quaritecReference is a mutable property inherited from
            // Request, not a constructor argument.
            if (quaritecReference_isSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    /**
     * Always writes all four names, including quaritec_reference whatever its value, in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value: TransactionInstalmentPlansRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_uuid")
        stringAdapter.toJson(writer, value.accountUuid)
        writer.name("credit_line_id")
        stringAdapter.toJson(writer, value.creditLineId)
        writer.name("transaction_id")
        longAdapter.toJson(writer, value.transactionId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * Presizes the builder to 55 characters, which is exactly 21 for the prefix plus 33 for the
     * class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansRequest").append(')')
    }
}
