/*
 * Converts the credit-builder dependency object of a credit-line offer between JSON and its Kotlin
 * class. fromJson walks the object's keys once and routes each known key to a per-field adapter
 * taken from the Moshi instance at construction. It builds the object only after the closing
 * brace, so the required fields can be checked once every key has been seen. toJson writes the
 * three keys in a fixed order through the same adapters.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CreditLineApplicationOfferResponse_CreditLineApplicationOfferData_CreditLineOffer_CreditBuilderDependencyJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency>() {
  /**
   * The key order here fixes the indices that selectName returns: 0 is repayment_multiplier, 1 is
   * activate_on_payment_number and 2 is expected_activation_date. Reordering this list without
   * also reordering the when branches would route values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("repayment_multiplier",
      "activate_on_payment_number", "expected_activation_date")

  private val repaymentMultiplierAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "repaymentMultiplier")

  private val activateOnPaymentNumberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "activateOnPaymentNumber")

  private val expectedActivationDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "expectedActivationDate")

  override fun fromJson(reader: JsonReader): CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency {
    reader.beginObject()
    // The locals start null, so a null after the loop means the key never appeared, and the two
    // required fields are rejected at construction.
    var repaymentMultiplier: Int? = null
    var activateOnPaymentNumber: Int? = null
    var expectedActivationDate: Date? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> repaymentMultiplier = repaymentMultiplierAdapter.fromJson(reader)
        // A key that is present but holds a JSON null fails here at once, and the error names both
        // the Kotlin property and the JSON key. An absent key fails later, through
        // missingProperty.
        1 -> activateOnPaymentNumber =
            activateOnPaymentNumberAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activateOnPaymentNumber",
            "activate_on_payment_number", reader)
        2 -> expectedActivationDate =
            expectedActivationDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expectedActivationDate",
            "expected_activation_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // repayment_multiplier is optional, so an absent key and a null value both give a null
    // multiplier. The other two keys must be present and non-null.
    return CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency(
        repaymentMultiplier,
        activateOnPaymentNumber ?: throw Util.missingProperty("activateOnPaymentNumber",
        "activate_on_payment_number", reader),
        expectedActivationDate ?: throw Util.missingProperty("expectedActivationDate",
        "expected_activation_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("repayment_multiplier")
    repaymentMultiplierAdapter.toJson(writer, value.repaymentMultiplier)
    writer.name("activate_on_payment_number")
    activateOnPaymentNumberAdapter.toJson(writer, value.activateOnPaymentNumber)
    writer.name("expected_activation_date")
    expectedActivationDateAdapter.toJson(writer, value.expectedActivationDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(127) {
      append("GeneratedJsonAdapter(").append("CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency").append(')')
  }
}
