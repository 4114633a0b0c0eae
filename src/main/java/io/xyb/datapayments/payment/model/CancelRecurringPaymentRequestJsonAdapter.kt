/*
 * Reads and writes CancelRecurringPaymentRequest as a JSON object with recurring_payment_id and
 * quaritec_reference, using the same pattern as the bill-splitting adapter. The id passes through a
 * nullable local, so it must be present and non-null before construction. quaritecReference is
 * applied after construction only if its key was seen. toJson emits both keys, and writes null for
 * a null quaritecReference.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelRecurringPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelRecurringPaymentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id",
      "quaritec_reference")

  /**
   * javaPrimitiveType asks Moshi for the primitive long adapter. fromJson still checks for a null
   * result and rejects it through unexpectedNull.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "recurringPaymentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CancelRecurringPaymentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CancelRecurringPaymentRequest {
    // The id is boxed so that null can mean "not seen yet". The constructor call below turns a
    // value that is still null into missingProperty.
    var recurringPaymentId: Long? = null
    var quaritecReference: String? = null
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            recurringPaymentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "recurringPaymentId", "recurring_payment_id", reader)
        }
        1 -> {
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
    return CancelRecurringPaymentRequest(
        recurringPaymentId = recurringPaymentId ?: throw Util.missingProperty("recurringPaymentId",
            "recurring_payment_id", reader)
    ).apply {
            // Assigning only when the flag is set means that an absent key leaves the value chosen
            // by the constructed object in place.
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
  }

  override fun toJson(writer: JsonWriter, value_: CancelRecurringPaymentRequest?) {
    // Null input is refused here instead of writing a JSON null; callers that need nulls must use
    // nullSafe().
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
}
