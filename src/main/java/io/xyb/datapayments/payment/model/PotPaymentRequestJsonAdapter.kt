/*
 * Moshi adapter for PotPaymentRequest. It requires amount and direction, and it sets the optional
 * quaritec_reference after construction, but only when that key appears in the input.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

import paymenttypes.PaymentDirection

class PotPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PotPaymentRequest>() {
    /**
     * The index order must match the when branches in fromJson: 0 is amount, 1 is direction and 2
     * is quaritec_reference.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "direction",
        "quaritec_reference")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    private val directionAdapter: JsonAdapter<PaymentDirection> =
        moshi.adapter(PaymentDirection::class.java, emptySet(), "direction")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): PotPaymentRequest {
        var amount: BigDecimal? = null
        var quaritecReference: String? = null
        // True only once the key has been read, so an explicit null can be told apart from an
        // absent key.
        var quaritec_reference_set = false
        var direction: PaymentDirection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null amount or direction throws immediately, and unknown keys are skipped along
            // with their values.
            when (reader.selectName(options)) {
                0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amount", "amount", reader)
                1 -> direction = directionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("direction", "direction", reader)
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritec_reference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after endObject, so {"amount": 5} fails on direction.
        return PotPaymentRequest(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader)
        ).apply {
            if (quaritec_reference_set) this.quaritecReference = quaritecReference
        }
    }

    override fun toJson(writer: JsonWriter, value_: PotPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("direction")
        directionAdapter.toJson(writer, value_.direction)
        // quaritec_reference is always named, even when its value is null, and the writer decides
        // whether that null is kept.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * 39 is 21 for the prefix, plus 17 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PotPaymentRequest").append(')')
    }
}
