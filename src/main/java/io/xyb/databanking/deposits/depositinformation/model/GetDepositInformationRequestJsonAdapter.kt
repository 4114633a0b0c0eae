/*
 * Reads and writes GetDepositInformationRequest as a JSON object with a required account number,
 * an optional account UUID and a third key whose value lives in a mutable property outside the
 * constructor. fromJson collects all three into locals, rejects a missing or null account number,
 * builds the object from the first two values, then assigns the third only if its key was seen.
 * toJson always writes all three keys in option order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDepositInformationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDepositInformationRequest>() {

    /**
     * The third name has no constructor parameter, so its value is read and written through a
     * property assigned after construction.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("account_number", "account_uuid", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "accountNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accountUuid")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GetDepositInformationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetDepositInformationRequest {
        var accountNumber: String? = null
        var accountUuid: String? = null
        // The flag separates an absent key from an explicit null: only when the key appears is the
        // property overwritten, so an absent key keeps whatever value construction gave it.
        var quaritecReferenceSet: Boolean = false
        var quaritecReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    // An explicit JSON null for account_number fails at once, while an absent key
                    // is caught after the loop by missingProperty.
                    if (accountNumber == null) {
                        throw Util.unexpectedNull("accountNumber", "account_number", reader)
                    }
                }
                1 -> accountUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    quaritecReferenceSet = true
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (accountNumber == null) {
            throw Util.missingProperty("accountNumber", "account_number", reader)
        }
        return GetDepositInformationRequest(
            accountNumber = accountNumber,
            accountUuid = accountUuid
        ).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetDepositInformationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("account_uuid")
        nullableStringAdapter.toJson(writer, value_.accountUuid)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
