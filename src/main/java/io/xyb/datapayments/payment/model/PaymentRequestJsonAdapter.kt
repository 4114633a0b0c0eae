/*
 * Converts PaymentRequest objects to and from JSON through Moshi, using twelve snake_case keys.
 * fromJson collects values into locals while walking the object and builds the PaymentRequest from
 * the eleven constructor keys. It then sets one reference property that is not a constructor
 * parameter, and only when that key was present. toJson writes all twelve keys, that property
 * included, in table order, through delegates fetched once from the given Moshi.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.math.BigDecimal
import conversion.ConversionType

class PaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest>() {

    /**
     * A key's index here is its branch number in fromJson; the last key feeds the property set
     * after construction rather than a constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_number",
        "amount",
        "contact_account_id",
        "conversion_type",
        "reference",
        "contact_request_id",
        "purpose_code",
        "payment_session_id",
        "secondary_identification",
        "payment_date",
        "payment_purpose",
        "quaritec_reference"
    )

    /**
     * Serves the two required strings, account_number and contact_account_id; every optional
     * string, including the post-construction reference, goes through nullableStringAdapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accountNumber")

    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must have one registered or
     * building this adapter fails.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "amount")

    private val conversionTypeAdapter: JsonAdapter<ConversionType> =
        moshi.adapter<ConversionType>(ConversionType::class.java, emptySet(), "conversionType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "reference")

    /**
     * Example: an object holding only the four required keys yields a PaymentRequest with all
     * seven optional properties null, and the reference property is left as construction set it.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentRequest {
        reader.beginObject()
        var accountNumber: String? = null
        var amount: BigDecimal? = null
        var contactAccountId: String? = null
        var conversionTypeCode: ConversionType? = null
        var reference: String? = null
        var contactRequestId: String? = null
        var purposeCode: String? = null
        var paymentSessionId: String? = null
        var secondaryIdentification: String? = null
        var paymentDate: String? = null
        var payScamPurpose: String? = null
        var providerReference: String? = null
        // This flag records whether the last key was seen at all, because providerReference alone
        // cannot tell an explicit JSON null from an absent key.
        var providerReferenceSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    // Rejects an explicit null from the delegate, naming the property and the JSON
                    // key; a key that never appears is caught later by missingProperty.
                    if (accountNumber == null) {
                        throw Util.unexpectedNull("accountNumber", "account_number", reader)
                    }
                }

                1 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                2 -> {
                    contactAccountId = stringAdapter.fromJson(reader)
                    if (contactAccountId == null) {
                        throw Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
                    }
                }

                3 -> {
                    conversionTypeCode = conversionTypeAdapter.fromJson(reader)
                    if (conversionTypeCode == null) {
                        throw Util.unexpectedNull("conversionType", "conversion_type", reader)
                    }
                }

                4 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    // The contact_request_id value is passed to the constructor as moneyRequestId.
                    contactRequestId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    purposeCode = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    paymentSessionId = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    secondaryIdentification = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    paymentDate = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    payScamPurpose = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    providerReference = nullableStringAdapter.fromJson(reader)
                    // The flag is set even when the value is null, so an explicit JSON null still
                    // overwrites the reference property later.
                    providerReferenceSet = true
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key was absent. The elvis throws
        // missingProperty for the first such key, in argument order.
        return PaymentRequest(
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                "account_number", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            contactAccountId = contactAccountId ?: throw Util.missingProperty("contactAccountId",
                "contact_account_id", reader),
            conversionType = conversionTypeCode ?: throw Util.missingProperty("conversionType",
                "conversion_type", reader),
            reference = reference,
            moneyRequestId = contactRequestId,
            purposeCode = purposeCode,
            paymentSessionId = paymentSessionId,
            secondaryIdentification = secondaryIdentification,
            paymentDate = paymentDate,
            payScamPurpose = payScamPurpose
        ).apply {
            // When the key is absent, the property keeps the value it had after construction; when
            // it is present, even as null, the property is overwritten.
            if (providerReferenceSet){
                quaritecReference = providerReference
            }
        }

    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentRequest?) {
        // A null value is rejected instead of being written; wrap this adapter with nullSafe() to
        // emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("contact_account_id")
        stringAdapter.toJson(writer, value.contactAccountId)
        writer.name("conversion_type")
        conversionTypeAdapter.toJson(writer, value.conversionType)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("contact_request_id")
        nullableStringAdapter.toJson(writer, value.moneyRequestId)
        writer.name("purpose_code")
        nullableStringAdapter.toJson(writer, value.purposeCode)
        writer.name("payment_session_id")
        nullableStringAdapter.toJson(writer, value.paymentSessionId)
        writer.name("secondary_identification")
        nullableStringAdapter.toJson(writer, value.secondaryIdentification)
        writer.name("payment_date")
        nullableStringAdapter.toJson(writer, value.paymentDate)
        writer.name("payment_purpose")
        nullableStringAdapter.toJson(writer, value.payScamPurpose)
        // This key comes from a property outside the constructor; when fromJson reads the output
        // back, the flag path restores it.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is the exact output length: 21 prefix characters, 14 for PaymentRequest and
        // 1 for the closing parenthesis.
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("PaymentRequest")
            .append(')').toString()
    }
}
