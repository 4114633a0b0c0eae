/*
 * Converts BoostEligibleTransactionsRequest to and from a JSON object with three required string
 * keys and one optional reference string. fromJson collects each value into a local and rejects an
 * explicit null for a required key immediately. Only after the object closes does it build the
 * request, failing if any required key never appeared. The reference is not a constructor
 * parameter, so it is assigned to the built object afterwards, and only when its key was present.
 * toJson writes all four keys in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoostEligibleTransactionsRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BoostEligibleTransactionsRequest>() {
    /**
     * Positions 0 to 2 are the required keys and 3 is the optional reference. Reordering this list
     * changes which branch in fromJson each key reaches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_uuid", "credit_line_id", "account_number", "quaritec_reference")
    /**
     * One String adapter serves all three required keys. It still returns null for a JSON null,
     * which is why each branch checks the result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountUuid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BoostEligibleTransactionsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BoostEligibleTransactionsRequest {
        var accountUuid: String? = null
        var creditLineId: String? = null
        var accountNumber: String? = null
        var quaritecReference: String? = null
        // This flag separates an absent key, which leaves the object's own value untouched, from
        // an explicit JSON null, which overwrites it with null.
        var quaritecReference_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountUuid = stringAdapter.fromJson(reader)
                    // An explicit null fails here, at the point of reading, with both the Kotlin
                    // name and the JSON name in the error.
                    if (accountUuid == null) {
                        throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
                    }
                }
                1 -> {
                    creditLineId = stringAdapter.fromJson(reader)
                    if (creditLineId == null) {
                        throw Util.unexpectedNull("creditLineId", "credit_line_id", reader)
                    }
                }
                2 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    if (accountNumber == null) {
                        throw Util.unexpectedNull("accountNumber", "account_number", reader)
                    }
                }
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
        // Missing required keys are detected only now. For example, a body with account_uuid and
        // credit_line_id but no account_number fails here with a missing-property error naming
        // accountNumber.
        return BoostEligibleTransactionsRequest(
                accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid", reader),
                creditLineId = creditLineId ?: throw Util.missingProperty("creditLineId", "credit_line_id", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader)
        ).apply {
            if (quaritecReference_isSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoostEligibleTransactionsRequest?) {
        // Callers must wrap the adapter with nullSafe() to write a null request; otherwise a null
        // is refused here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_uuid")
        stringAdapter.toJson(writer, value_.accountUuid)
        writer.name("credit_line_id")
        stringAdapter.toJson(writer, value_.creditLineId)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        // The reference key is always passed on. When the value is null, the nullable adapter
        // writes it as a JSON null.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
