/*
 * Converts CreatePotRecurringPaymentRequest to and from JSON with Moshi. Decoding walks the object
 * key by key. It matches each name against one options table and hands the value to a per-type
 * child adapter, built once from the Moshi instance. Required fields are checked only after the
 * object closes. The data class is then built from its constructor fields, and quaritec_reference is
 * applied afterwards as a separate property. Encoding writes every key in a fixed order.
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

import recurring.PaymentFrequency

class CreatePotRecurringPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePotRecurringPaymentRequest>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson
   * depend on this order; for example is_today is index 7 and quaritec_reference is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "conversion_type",
      "frequency",
      "first_payment_date",
      "reference",
      "purpose_code",
      "email",
      "is_today",
      "stop_payment_date",
      "quaritec_reference")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val conversionTypeAdapter: JsonAdapter<ConversionType> =
      moshi.adapter(ConversionType::class.java, emptySet(), "conversionType")

  private val nullableFrequencyAdapter: JsonAdapter<PaymentFrequency?> =
      moshi.adapter(PaymentFrequency::class.java, emptySet(), "frequency")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "firstPaymentDate")

  /**
   * One String adapter serves reference, purpose_code, email and quaritec_reference; its label names
   * only the first.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reference")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isToday")

  override fun fromJson(reader: JsonReader): CreatePotRecurringPaymentRequest {
    reader.beginObject()
    var amount: BigDecimal? = null
    var conversionType: ConversionType? = null
    var frequency: PaymentFrequency? = null
    var firstPaymentDate: Date? = null
    var reference: String? = null
    var purposeCode: String? = null
    var email: String? = null
    var isToday: Boolean? = null
    var stopPaymentDate: Date? = null
    var quaritecReference: String? = null
    // Records whether quaritec_reference appeared at all, so an absent key leaves the object's own
    // value untouched while an explicit null still overwrites it.
    var quaritec_reference_set: Boolean = false
    while (reader.hasNext()) {
      // A repeated key is simply read again, so its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required key fails here with unexpectedNull, whereas a missing
          // key fails later with missingProperty.
          amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        1 -> {
          conversionType = conversionTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("conversionType", "conversion_type", reader)
        }
        // For optional fields, null and absence are treated alike; both leave the variable null.
        2 -> {
          frequency = nullableFrequencyAdapter.fromJson(reader)
        }
        3 -> {
          firstPaymentDate = nullableDateAdapter.fromJson(reader)
        }
        4 -> {
          reference = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          purposeCode = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          isToday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isToday",
              "is_today", reader)
        }
        8 -> {
          stopPaymentDate = nullableDateAdapter.fromJson(reader)
        }
        9 -> {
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
    // These checks run only after endObject, so a missing required key is reported once the whole
    // object has been read.
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (conversionType == null) {
      throw Util.missingProperty("conversionType", "conversion_type", reader)
    }
    if (isToday == null) {
      throw Util.missingProperty("isToday", "is_today", reader)
    }
    val result = CreatePotRecurringPaymentRequest(
        amount = amount,
        conversionType = conversionType,
        frequency = frequency,
        firstPaymentDate = firstPaymentDate,
        reference = reference,
        purposeCode = purposeCode,
        email = email,
        isToday = isToday,
        stopPaymentDate = stopPaymentDate
    )
     // quaritecReference is assigned after construction because it is not a constructor parameter of
     // the data class.
     if (quaritec_reference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * Names are written in a fixed order, and null optional values go through the nullable adapters,
   * so whether their keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CreatePotRecurringPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("conversion_type")
    conversionTypeAdapter.toJson(writer, value_.conversionType)
    writer.name("frequency")
    nullableFrequencyAdapter.toJson(writer, value_.frequency)
    writer.name("first_payment_date")
    nullableDateAdapter.toJson(writer, value_.firstPaymentDate)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("purpose_code")
    nullableStringAdapter.toJson(writer, value_.purposeCode)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("is_today")
    booleanAdapter.toJson(writer, value_.isToday)
    writer.name("stop_payment_date")
    nullableDateAdapter.toJson(writer, value_.stopPaymentDate)
    writer.name("quaritec_reference")
    // This key is written every time, so a round trip emits it even when fromJson never saw it.
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreatePotRecurringPaymentRequest)"
}
