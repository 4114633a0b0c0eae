/*
 * Converts DepositCalculationRequest to and from a JSON object, including quaritecReference, which
 * is inherited from Request and is not a constructor parameter. fromJson collects each key into a
 * local variable and rejects null or missing required values with Moshi's Util errors. It then
 * builds the request from the constructor fields and assigns quaritecReference afterwards. toJson
 * writes all five keys in a fixed order.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.io.IOException

class DepositCalculationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DepositCalculationRequest>() {
    /**
     * selectName returns indexes into this list: 0 is account_number, 1 is account_uuid, 2 is
     * deposit_amount, 3 is deposit_type and 4 is quaritec_reference, and the when in fromJson
     * depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
            "account_uuid", "deposit_amount", "deposit_type", "quaritec_reference")

    /**
     * Shared by accountNumber and depositType; both must be non-null, so the caller turns a null
     * result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountNumber")

    /**
     * Also shared by accountUuid and quaritecReference.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accountUuid")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "depositAmount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DepositCalculationRequest? {
        var accountNumber: String? = null
        var accountUuid: String? = null
        var depositAmount: MonetaryAmount? = null
        var depositType: String? = null
        var quaritecReference: String? = null
        // Set once the reference key was read, even when its value is null.
        var quaritecReferenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws unexpectedNull, while a missing key throws
                // missingProperty after the loop, so the two cases report different errors.
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                "account_number", reader)
                1 -> accountUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    depositAmount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depositAmount",
                    "deposit_amount", reader)
                }
                3 -> depositType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depositType",
                "deposit_type", reader)
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so if both account_number and
        // deposit_type are missing, the error names accountNumber.
        return DepositCalculationRequest(
            accountNumber ?: throw Util.missingProperty("accountNumber", "account_number",
                    reader),
            accountUuid, depositAmount ?: throw Util.missingProperty("depositAmount",
                    "deposit_amount", reader), depositType ?: throw Util.missingProperty("depositType",
                "deposit_type", reader)
            ).apply {
                    // When the key is absent, skipping the assignment keeps the value the request
                    // already had after construction; an explicit null still overwrites it.
                    if (quaritecReferenceSet) {
                        this.quaritecReference = quaritecReference
                    }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DepositCalculationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("account_uuid")
        nullableStringAdapter.toJson(writer, value_.accountUuid)
        writer.name("deposit_amount")
        monetaryAmountAdapter.toJson(writer, value_.depositAmount)
        writer.name("deposit_type")
        stringAdapter.toJson(writer, value_.depositType)
        writer.name("quaritec_reference")
        // A null reference is written as JSON null, so this key is always present in the output.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("DepositCalculationRequest").append(')')
    }
}
