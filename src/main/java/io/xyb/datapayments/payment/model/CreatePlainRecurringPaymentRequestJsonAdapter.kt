/*
 * Converts CreatePlainRecurringPaymentRequest to and from JSON, sending each key to an adapter for
 * its type; all adapters are fetched once from the supplied Moshi. Reading matches names against a
 * fixed options table and collects values in locals. It builds the request after endObject and
 * checks that every required key was seen. Writing emits every key in the table's order. The
 * reference at index 13 bypasses the constructor and is copied onto the result only when its key
 * appeared.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal
import java.util.Date

import conversion.ConversionType

import recurrence.PaymentFrequency

class CreatePlainRecurringPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePlainRecurringPaymentRequest>() {
    /**
     * The position in this list is the index that selectName returns, so the when branches in
     * fromJson must stay aligned with it; for example, is_today is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_account_id",
            "account_number", "amount", "conversion_type", "frequency", "first_payment_date",
            "reference", "purpose_code", "is_today", "stop_payment_date", "payment_session_id",
            "secondary_identification", "payment_purpose", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contactAccountId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "amount")

    private val conversionTypeAdapter: JsonAdapter<ConversionType> =
            moshi.adapter(ConversionType::class.java, emptySet(), "conversionType")

    private val nullableFrequencyAdapter: JsonAdapter<PaymentFrequency> =
            moshi.adapter(PaymentFrequency::class.java, emptySet(), "frequency")

    private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "firstPaymentDate")

    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "reference")

    /**
     * This adapter is looked up by the primitive type, so fromJson keeps isToday in a Boolean?
     * local to tell an absent key from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isToday")

    /**
     * The reader is the receiver here, so bare calls act on it. A key that appears twice keeps its
     * last value, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): CreatePlainRecurringPaymentRequest = reader.run {
        beginObject()
        var contactAccountId: String? = null
        var accountNumber: String? = null
        var amount: BigDecimal? = null
        var conversionType: ConversionType? = null
        var frequency: PaymentFrequency? = null
        var firstPaymentDate: Date? = null
        var reference: String? = null
        var purposeCode: String? = null
        var stopPaymentDate: Date? = null
        var paymentSessionId: String? = null
        var secondaryIdentification: String? = null
        var payScamPurpose: String? = null
        var quaritecReference: String? = null
        // This flag tells an absent key from an explicit null. Both leave the local null, but only
        // a present key sets the flag and so overwrites the property on the result.
        var quaritecReferenceSet = false
        var isToday: Boolean? = null

        while (hasNext()) {
            when (selectName(options)) {
                // A required key fails in two ways: an explicit JSON null throws here through
                // unexpectedNull, and a key that never appears throws after the loop through
                // missingProperty.
                0 -> contactAccountId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactAccountId", "contact_account_id",
                                reader)
                1 -> accountNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> amount = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                3 -> conversionType = conversionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("conversionType", "conversion_type", reader)
                // Optional keys accept null and stay null when absent, with no default applied.
                4 -> frequency = nullableFrequencyAdapter.fromJson(reader)
                5 -> firstPaymentDate = nullableDateAdapter.fromJson(reader)
                6 -> reference = nullableStringAdapter.fromJson(reader)
                7 -> purposeCode = nullableStringAdapter.fromJson(reader)
                8 -> isToday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isToday", "is_today", reader)
                9 -> stopPaymentDate = nullableDateAdapter.fromJson(reader)
                10 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
                11 -> secondaryIdentification = nullableStringAdapter.fromJson(reader)
                12 -> payScamPurpose = nullableStringAdapter.fromJson(reader)
                // The value is read into a local because the property it feeds cannot be passed to
                // the constructor.
                13 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        // Required checks run only after every key has been consumed, so the order of keys in the
        // input does not matter.
        endObject()
        // Named arguments decouple this call from the order of the options table. Each required
        // local is unwrapped or reported missing; for example, JSON without amount throws with
        // both the property name and the key name.
        CreatePlainRecurringPaymentRequest(
                contactAccountId = contactAccountId ?: throw Util.missingProperty("contactAccountId",
                        "contact_account_id",
                        reader),
                accountNumber = accountNumber
                        ?: throw Util.missingProperty("accountNumber", "account_number", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                conversionType = conversionType ?: throw Util.missingProperty("conversionType", "conversion_type",
                        reader),
                frequency = frequency,
                firstPaymentDate = firstPaymentDate,
                reference = reference,
                purposeCode = purposeCode,
                stopPaymentDate = stopPaymentDate,
                paymentSessionId = paymentSessionId,
                payScamPurpose = payScamPurpose,
                secondaryIdentification = secondaryIdentification,
                isToday = isToday ?: throw Util.missingProperty("isToday", "is_today", reader)
        ).apply {
            // When the key was absent, the property keeps the value the new request already holds
            // rather than being reset to null.
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    /**
     * A null value is rejected instead of being written as JSON null; callers who need that wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CreatePlainRecurringPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Writes all fourteen keys, including optional ones whose value is null, in the same
            // order as the options table.
            beginObject()
            name("contact_account_id")
            stringAdapter.toJson(this, value_.contactAccountId)
            name("account_number")
            stringAdapter.toJson(this, value_.accountNumber)
            name("amount")
            bigDecimalAdapter.toJson(this, value_.amount)
            name("conversion_type")
            conversionTypeAdapter.toJson(this, value_.conversionType)
            name("frequency")
            nullableFrequencyAdapter.toJson(this, value_.frequency)
            name("first_payment_date")
            nullableDateAdapter.toJson(this, value_.firstPaymentDate)
            name("reference")
            nullableStringAdapter.toJson(this, value_.reference)
            name("purpose_code")
            nullableStringAdapter.toJson(this, value_.purposeCode)
            name("is_today")
            booleanAdapter.toJson(this, value_.isToday)
            name("stop_payment_date")
            nullableDateAdapter.toJson(this, value_.stopPaymentDate)
            name("payment_session_id")
            nullableStringAdapter.toJson(this, value_.paymentSessionId)
            name("secondary_identification")
            nullableStringAdapter.toJson(this, value_.secondaryIdentification)
            name("payment_purpose")
            nullableStringAdapter.toJson(this, value_.payScamPurpose)
            // This key is written from the property that fromJson sets only when the key is
            // present.
            name("quaritec_reference")
            nullableStringAdapter.toJson(this, value_.quaritecReference)
            endObject()
        }
    }

    /**
     * A capacity of 56 fits the text exactly: 21 characters for the prefix, 34 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CreatePlainRecurringPaymentRequest").append(')')
    }
}
