/*
 * Converts a CreateDynamicRecurringPaymentRequest to and from a JSON object with snake_case keys,
 * using Moshi. fromJson reads keys in any order into local variables, rejects null or absent
 * values for the required fields, and skips unknown keys. It then builds the request and sets the
 * reference property afterwards only if its key was seen. toJson writes every property back under
 * the same keys in a fixed order. The delegate adapters are looked up once, from the given Moshi
 * instance, and both directions reuse them.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import payments.ConversionType
import recurring.PaymentFrequency
import java.math.BigDecimal
import java.util.Date

class CreateDynamicRecurringPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDynamicRecurringPaymentRequest>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order, and inserting a key in the middle would shift every later
   * branch. payScamPurpose is read from and written to payment_purpose.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact_account_id",
      "account_number", "amount", "conversion_type", "frequency", "first_payment_date",
      "is_today", "stop_payment_date", "payment_session_id", "dynamic_fields", "payment_purpose",
      "quaritec_reference")

  /**
   * Both required string fields share this adapter; the third argument only labels the error if
   * Moshi cannot build the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactAccountId")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val conversionTypeAdapter: JsonAdapter<ConversionType> =
      moshi.adapter(ConversionType::class.java, emptySet(), "conversionType")

  private val nullableFrequencyAdapter: JsonAdapter<PaymentFrequency?> =
      moshi.adapter(PaymentFrequency::class.java, emptySet(), "frequency")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "firstPaymentDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isToday")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentSessionId")

  /**
   * Each dynamic_fields value is whatever Moshi's adapter for Any yields for that JSON value.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "dynamicFields")

  /**
   * The capacity of 58 is the exact length of the result: 21 characters of prefix, 36 of the class
   * name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreateDynamicRecurringPaymentRequest").append(')') }

  /**
   * Every local starts as null, so after the loop a null means the key never appeared; a repeated
   * key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): CreateDynamicRecurringPaymentRequest {
      var contactAccountId: String? = null
      var accountNumber: String? = null
      var amount: BigDecimal? = null
      var conversionType: ConversionType? = null
      var frequency: PaymentFrequency? = null
      var firstPaymentDate: Date? = null
      var isToday: Boolean? = null
      var stopPaymentDate: Date? = null
      var paymentSessionId: String? = null
      var dynamicFields: Map<String, Any>? = null
      var payScamPurpose: String? = null
    var quaritecReference: String? = null
    // Tracks whether the key was present, so an absent key keeps the default value
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field fails here at once, while an absent key
            // fails later with missingProperty; for example, {"contact_account_id": null} throws
            // unexpectedNull and stops reading the remaining keys.
            contactAccountId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
        }
        1 -> {
            accountNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountNumber", "account_number", reader)
        }
        2 -> {
            amount = bigDecimalAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("amount", "amount", reader)
        }
        3 -> {
            conversionType = conversionTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conversionType", "conversion_type", reader)
        }
        // Optional fields accept both null and absence, and both cases end as null.
        4 -> frequency = nullableFrequencyAdapter.fromJson(reader)
        5 -> firstPaymentDate = nullableDateAdapter.fromJson(reader)
        6 -> {
            isToday = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isToday", "is_today", reader)
        }
        7 -> stopPaymentDate = nullableDateAdapter.fromJson(reader)
        8 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
        9 -> dynamicFields = nullableMapOfStringAnyAdapter.fromJson(reader)
        10 -> payScamPurpose = nullableStringAdapter.fromJson(reader)
        11 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          // Unlike the optional fields above, an explicit null here still counts as set, so it
          // overwrites the default with null.
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required values are checked only after the whole object is consumed, so an object holding
    // only amount and is_today fails on contact_account_id, the first check in argument order.
    reader.endObject()
    return CreateDynamicRecurringPaymentRequest(
        contactAccountId = contactAccountId ?:
            throw Util.missingProperty("contactAccountId", "contact_account_id", reader),
        accountNumber = accountNumber ?:
            throw Util.missingProperty("accountNumber", "account_number", reader),
        amount = amount ?:
            throw Util.missingProperty("amount", "amount", reader),
        conversionType = conversionType ?:
            throw Util.missingProperty("conversionType", "conversion_type", reader),
        frequency = frequency,
        firstPaymentDate = firstPaymentDate,
        isToday = isToday ?:
            throw Util.missingProperty("isToday", "is_today", reader),
        stopPaymentDate = stopPaymentDate,
        paymentSessionId = paymentSessionId,
        dynamicFields = dynamicFields,
        payScamPurpose = payScamPurpose
    ).apply { if (quaritecReferenceSet) this.quaritecReference = quaritecReference  }
  }

  override fun toJson(writer: JsonWriter, value_: CreateDynamicRecurringPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values go through the writer's null handling, so the writer's serializeNulls
    // setting decides whether keys such as frequency appear with a null value.
    writer.beginObject()
    writer.name("contact_account_id")
    stringAdapter.toJson(writer, value_.contactAccountId)
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("conversion_type")
    conversionTypeAdapter.toJson(writer, value_.conversionType)
    writer.name("frequency")
    nullableFrequencyAdapter.toJson(writer, value_.frequency)
    writer.name("first_payment_date")
    nullableDateAdapter.toJson(writer, value_.firstPaymentDate)
    writer.name("is_today")
    booleanAdapter.toJson(writer, value_.isToday)
    writer.name("stop_payment_date")
    nullableDateAdapter.toJson(writer, value_.stopPaymentDate)
    writer.name("payment_session_id")
    nullableStringAdapter.toJson(writer, value_.paymentSessionId)
    writer.name("dynamic_fields")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.dynamicFields)
    writer.name("payment_purpose")
    nullableStringAdapter.toJson(writer, value_.payScamPurpose)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
