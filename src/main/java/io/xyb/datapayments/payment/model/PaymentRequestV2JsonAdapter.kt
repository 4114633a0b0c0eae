/*
 * Converts PaymentRequestV2 to and from JSON with Moshi, mapping snake_case keys onto the Kotlin
 * properties. Reading scans the object once and keeps each recognised key in a local. It then
 * builds the object and throws if a required field was absent or null. The extra key
 * quaritec_reference is not a constructor parameter, so a flag tracks it and it is assigned after
 * construction. Writing always emits every key in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

import paymenttypes.ConversionType

class PaymentRequestV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestV2>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson depend
     * on that order: inserting a key shifts every later index, so quaritec_reference, now 8, would
     * move.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
        "amount", "contact_account_id", "conversion_type", "contact_request_id",
        "payment_session_id", "dynamic_fields", "payment_purpose", "quaritec_reference")

    /**
     * One String adapter serves both required string fields; the trailing name only labels errors
     * raised during adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    private val conversionTypeAdapter: JsonAdapter<ConversionType> =
        moshi.adapter(ConversionType::class.java, emptySet(), "conversionType")

    /**
     * Shared by all four optional strings and quaritec_reference; a JSON null gives Kotlin null
     * rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "moneyRequestId")

    /**
     * The value type is Any, so Moshi decodes entries into its generic forms, such as Double for
     * numbers and Map or List for nested values.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "dynamicFields")

    override fun fromJson(reader: JsonReader): PaymentRequestV2 {
        var accountNumber: String? = null
        var amount: BigDecimal? = null
        var contactAccountId: String? = null
        var conversionType: ConversionType? = null
        var moneyRequestId: String? = null
        var paymentSessionId: String? = null
        var dynamicFields: Map<String, Any>? = null
        var payScamPurpose: String? = null
        var quaritecReference: String? = null
        // Tells an absent key apart from one sent as null, since both leave the local
        // quaritecReference at null.
        var quaritec_reference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present with a null value fails at once, and the error
                // names both the Kotlin property and the JSON key.
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountNumber", "account_number", reader)
                1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amount", "amount", reader)
                2 -> contactAccountId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
                3 -> conversionType = conversionTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("conversionType", "conversion_type", reader)
                4 -> moneyRequestId = nullableStringAdapter.fromJson(reader)
                5 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
                6 -> dynamicFields = nullableMapOfStringAnyAdapter.fromJson(reader)
                7 -> payScamPurpose = nullableStringAdapter.fromJson(reader)
                8 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritec_reference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because without skipValue the reader would stay on
                    // the value and the next selectName would read it as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are found only here, after the whole object has been consumed;
        // absent optional keys simply become null.
        return PaymentRequestV2(
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                "account_number", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            contactAccountId = contactAccountId ?: throw Util.missingProperty("contactAccountId",
                "contact_account_id", reader),
            conversionType = conversionType ?: throw Util.missingProperty("conversionType",
                "conversion_type", reader),
            moneyRequestId = moneyRequestId,
            paymentSessionId = paymentSessionId,
            dynamicFields = dynamicFields,
            payScamPurpose = payScamPurpose
        ).apply {
            // The property is overwritten only when the key appeared, so {"quaritec_reference":
            // null} sets it to null while an absent key keeps the value the object was built with.
            if (quaritec_reference_set) this.quaritecReference = quaritecReference
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequestV2?) {
        // The adapter rejects a null value itself; callers that need nulls must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("contact_account_id")
        stringAdapter.toJson(writer, value_.contactAccountId)
        writer.name("conversion_type")
        conversionTypeAdapter.toJson(writer, value_.conversionType)
        writer.name("contact_request_id")
        nullableStringAdapter.toJson(writer, value_.moneyRequestId)
        writer.name("payment_session_id")
        nullableStringAdapter.toJson(writer, value_.paymentSessionId)
        writer.name("dynamic_fields")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.dynamicFields)
        writer.name("payment_purpose")
        nullableStringAdapter.toJson(writer, value_.payScamPurpose)
        // Null values are passed to the writer like any other, and the writer's serializeNulls
        // setting decides whether they appear as null or are dropped with their name.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact output length: 21 characters for the prefix, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentRequestV2").append(')')
    }
}
