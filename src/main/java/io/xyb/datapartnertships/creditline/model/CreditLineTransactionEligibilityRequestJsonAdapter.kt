/*
 * Converts CreditLineTransactionEligibilityRequest to and from JSON. Besides the three required
 * constructor values, it handles a fourth, optional reference string. That string is not a
 * constructor parameter and is assigned after construction only when its key was present. fromJson
 * matches keys by index, rejects nulls and absences for the required fields, then builds the
 * object. toJson writes all four keys in a fixed order. One string adapter serves both string ids.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLineTransactionEligibilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineTransactionEligibilityRequest>() {
    /**
     * The index order here fixes cases 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_uuid", "credit_line_id", "transaction_id", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountUuid")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "transactionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): CreditLineTransactionEligibilityRequest {
        var accountUuid: String? = null
        var creditLineId: String? = null
        var transactionId: Long? = null
        var quaritecReference: String? = null

        // Records whether the optional reference key appeared at all: an explicit null overwrites
        // the object's value, while an absent key leaves it alone.
        var quaritecReference_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountUuid = stringAdapter.fromJson(reader)
                    if (accountUuid == null) {
                        throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
                    }
                }
                1 -> {
                    // This is the same non-null String adapter as for accountUuid, so a JSON null
                    // still reaches this check and raises a JsonDataException.
                    creditLineId = stringAdapter.fromJson(reader)
                    if (creditLineId == null) {
                        throw Util.unexpectedNull("creditLineId", "credit_line_id", reader)
                    }
                }
                2 -> {
                    transactionId = longAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                    }
                }
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_isSet = true
                }
            }
        }
        reader.endObject()

        // Required keys are checked in declaration order, so when several are missing the error
        // names account_uuid first.
        if (accountUuid == null) {
            throw Util.missingProperty("accountUuid", "account_uuid", reader)
        }

        if (creditLineId == null) {
            throw Util.missingProperty("creditLineId", "credit_line_id", reader)
        }

        if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transaction_id", reader)
        }

        // For {"account_uuid":"a","credit_line_id":"c","transaction_id":5} the flag stays false
        // and the reference keeps the value the object was built with.
        return CreditLineTransactionEligibilityRequest(accountUuid, creditLineId, transactionId).apply {
            if (quaritecReference_isSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CreditLineTransactionEligibilityRequest?) {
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
        // The reference key is always written, even for a null value; the writer's serializeNulls
        // setting decides whether it appears.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreditLineTransactionEligibilityRequest"})"
    }
}
