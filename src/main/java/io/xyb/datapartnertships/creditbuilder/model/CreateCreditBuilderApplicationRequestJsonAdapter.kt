/*
 * Converts CreateCreditBuilderApplicationRequest to and from JSON, including quaritecReference,
 * which is assigned on the object and is not a constructor parameter. fromJson collects values in
 * locals and builds the object from the required constructor fields. It then applies
 * quaritecReference afterwards. toJson writes all five keys in a fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateCreditBuilderApplicationRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<CreateCreditBuilderApplicationRequest>() {

  /**
   * "quaritec_reference" sits at index 4, which maps to the branch that sets the reference after
   * construction.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("monthly_repayment_amount", "currency", "term_length",
          "payment_day_of_month", "quaritec_reference")

  /**
   * Primitive Int adapter shared by monthlyRepaymentAmount and termLength, so a JSON null for
   * either fails instead of yielding null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "monthlyRepaymentAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "paymentDayOfMonth")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateCreditBuilderApplicationRequest"})"

  override fun fromJson(reader: JsonReader): CreateCreditBuilderApplicationRequest {
    var monthlyRepaymentAmount: Int? = null
    var currency: String? = null
    var termLength: Int? = null
    var paymentDayOfMonth: Int? = null
    var quaritecReference: String? = null
    // This flag separates a missing key from an explicit null, since both leave the local
    // quaritecReference as null.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> monthlyRepaymentAmount =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthlyRepaymentAmount",
                "monthly_repayment_amount", reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        // termLength is read as an integer here, while the response model keeps term_length as a
        // string.
        2 -> termLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termLength",
            "term_length", reader)
        3 -> paymentDayOfMonth = nullableIntAdapter.fromJson(reader)
        4 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field must have appeared. A missing one throws missingProperty, which names
    // both the Kotlin name and the JSON name.
    val result = CreateCreditBuilderApplicationRequest(
        monthlyRepaymentAmount = monthlyRepaymentAmount ?: throw
            Util.missingProperty("monthlyRepaymentAmount", "monthly_repayment_amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        termLength = termLength ?: throw Util.missingProperty("termLength", "term_length", reader),
        paymentDayOfMonth = paymentDayOfMonth
    )
    // The reference is assigned only when its key was present. An absent key leaves the property
    // as construction set it, while an explicit null overwrites it with null.
    return result.apply {
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateCreditBuilderApplicationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monthly_repayment_amount")
    intAdapter.toJson(writer, value_.monthlyRepaymentAmount)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("term_length")
    intAdapter.toJson(writer, value_.termLength)
    writer.name("payment_day_of_month")
    nullableIntAdapter.toJson(writer, value_.paymentDayOfMonth)
    writer.name("quaritec_reference")
    // The reference is read from the object, so it is written out even though the constructor
    // never takes it.
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
