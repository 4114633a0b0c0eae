/*
 * Serializes merchant feedback requests to and from JSON without reflection. fromJson collects up
 * to five keys in one pass and rejects nulls for the three required ones as they are read. It
 * rejects absent required keys after the object ends, then builds the request and sets the
 * reference only if it was read. Nested wrong-field and suggestion objects go to their own
 * adapters, obtained from the shared Moshi instance.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendMerchantFeedbackRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendMerchantFeedbackRequest>() {
    /**
     * Index 4 is the reference key, which has no constructor parameter and is handled through a
     * presence flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_number", "transaction_id",
        "wrong_fields", "suggestions",
        "quaritec_reference"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "transactionId")
    private val wrongFieldsAdapter: JsonAdapter<WrongFields> =
        moshi.adapter(WrongFields::class.java, emptySet(), "wrongFields")
    /**
     * Nullable variant, so a JSON null for suggestions is accepted and stored as null.
     */
    private val nullableSuggestionsAdapter: JsonAdapter<Suggestions?> =
        moshi.adapter(Suggestions::class.java, emptySet(), "suggestions")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    /**
     * 49 = 21-character prefix + 27-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SendMerchantFeedbackRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SendMerchantFeedbackRequest {
        var accountNumber: String? = null
        var transactionId: Long? = null
        var wrongFields: WrongFields? = null
        var suggestions: Suggestions? = null
        var quaritecReference: String? = null
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountNumber", "account_number", reader)
                1 -> transactionId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transactionId", "transaction_id", reader)
                2 -> wrongFields = wrongFieldsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("wrongFields", "wrong_fields", reader)
                // suggestions needs no presence flag: it is a nullable constructor argument, so an
                // absent key and a JSON null both pass null to the constructor.
                3 -> suggestions = nullableSuggestionsAdapter.fromJson(reader)
                4 -> {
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
        // Example: an object with account_number "1", transaction_id 7 and a wrong_fields object
        // yields null suggestions and leaves the reference untouched; dropping transaction_id
        // instead fails here, naming transactionId and transaction_id.
        return SendMerchantFeedbackRequest(accountNumber = accountNumber ?: throw
        Util.missingProperty("accountNumber", "account_number", reader), transactionId =
        transactionId ?: throw Util.missingProperty("transactionId", "transaction_id",
                reader), wrongFields = wrongFields ?: throw
        Util.missingProperty("wrongFields", "wrong_fields", reader), suggestions =
                suggestions).apply {
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendMerchantFeedbackRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, in the same order as the options list, and nullable
        // values are handed to the writer as null.
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("wrong_fields")
        wrongFieldsAdapter.toJson(writer, value_.wrongFields)
        writer.name("suggestions")
        nullableSuggestionsAdapter.toJson(writer, value_.suggestions)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
