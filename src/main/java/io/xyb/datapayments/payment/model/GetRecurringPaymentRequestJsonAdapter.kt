/*
 * Converts GetRecurringPaymentRequest to and from JSON with Moshi. It requires
 * recurring_payment_id and treats the second key as an optional reference string copied into the
 * request's inherited reference property. That reference is not a constructor parameter, so it is
 * applied after construction and only when its key was present.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRecurringPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRecurringPaymentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id", "quaritec_reference")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "recurringPaymentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): GetRecurringPaymentRequest {
        var recurringPaymentId: Long? = null
        var reference: String? = null
        var reference_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id throws unexpectedNull right away.
                0 -> recurringPaymentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurringPaymentId",
        "recurring_payment_id", reader)
                1 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    reference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GetRecurringPaymentRequest(
            recurringPaymentId = recurringPaymentId ?: throw Util.missingProperty("recurringPaymentId", "recurring_payment_id", reader)
        )
        // Without this flag an absent key would overwrite the existing reference with null.
        if (reference_set) {
            result.quaritecReference = reference
        }
        return result
    }

    /**
     * Both keys are always written; the reference appears as JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, value_: GetRecurringPaymentRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recurring_payment_id")
        longAdapter.toJson(writer, value_.recurringPaymentId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * 48 = 21 + 26 + 1, the exact output length.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetRecurringPaymentRequest").append(')') }
}
