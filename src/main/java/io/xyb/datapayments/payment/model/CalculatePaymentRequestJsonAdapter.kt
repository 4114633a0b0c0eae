/*
 * Converts CalculatePaymentRequest to and from JSON using the key names declared on its
 * properties, plus one more key that is not a constructor parameter. Adapters for String,
 * BigDecimal and ConversionType are looked up once in the constructor and reused. fromJson reads
 * keys in any order into locals and rejects an explicit null for a required key immediately. It
 * rejects a missing required key after the object closes, then builds the request and copies the
 * extra key onto it only if it was present. toJson writes all eight keys in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import conversion.ConversionType

internal class CalculatePaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalculatePaymentRequest>() {
  /**
   * selectName returns a position in this list, and the branches in fromJson are numbered to
   * match, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "amount", "currency_from", "currency_to", "conversion_type",
      "payment_session_id", "payment_date", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accountNumber")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  /**
   * conversion_type is required, so fromJson rejects a null result from this adapter.
   */
  private val conversionTypeAdapter: JsonAdapter<ConversionType> =
      moshi.adapter(ConversionType::class.java, emptySet(), "conversionType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentSessionId")

  override fun fromJson(reader: JsonReader): CalculatePaymentRequest {
    reader.beginObject()
    var quaritecReference: String? = null
    // Records whether the key appeared, so that an absent key keeps the object's starting value
    // instead of overwriting it with null.
    var quaritecReferenceSet = false
    var accountNumber: String? = null
    var amount: BigDecimal? = null
    var currencyFrom: String? = null
    var currencyTo: String? = null
    var conversionType: ConversionType? = null
    var paymentSessionId: String? = null
    var paymentDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountNumber = stringAdapter.fromJson(reader)
          if (accountNumber == null) {
            // Example: {"account_number": null, ...} throws here, naming both accountNumber and
            // account_number, without reading the remaining keys.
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
          currencyFrom = stringAdapter.fromJson(reader)
          if (currencyFrom == null) {
            throw Util.unexpectedNull("currencyFrom", "currency_from", reader)
          }
        }
        3 -> {
          currencyTo = stringAdapter.fromJson(reader)
          if (currencyTo == null) {
            throw Util.unexpectedNull("currencyTo", "currency_to", reader)
          }
        }
        4 -> {
          conversionType = conversionTypeAdapter.fromJson(reader)
          if (conversionType == null) {
            throw Util.unexpectedNull("conversionType", "conversion_type",
                reader)
          }
        }
        // The two nullable constructor arguments need no presence flag, since absent and null both
        // pass null.
        5 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
        6 -> paymentDate = nullableStringAdapter.fromJson(reader)
        7 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its full value, so extra fields in the input
          // are ignored.
          reader.skipValue()
        }
      }
    }
    // The required-key checks wait until the object is closed because keys may arrive in any
    // order. Only the first missing key in check order is reported. Example: input lacking both
    // amount and currency_to reports amount.
    reader.endObject()
    if (accountNumber == null) {
      throw Util.missingProperty("accountNumber", "account_number", reader)
    }
    if (amount == null) {
      throw Util.missingProperty("amount", "amount", reader)
    }
    if (currencyFrom == null) {
      throw Util.missingProperty("currencyFrom", "currency_from", reader)
    }
    if (currencyTo == null) {
      throw Util.missingProperty("currencyTo", "currency_to", reader)
    }
    if (conversionType == null) {
      throw Util.missingProperty("conversionType", "conversion_type",
          reader)
    }
    return CalculatePaymentRequest(
        accountNumber = accountNumber,
        amount = amount,
        currencyFrom = currencyFrom,
        currencyTo = currencyTo,
        conversionType = conversionType,
        paymentSessionId = paymentSessionId,
        paymentDate = paymentDate
    ).apply {
      // This property is set on the built object rather than passed in. The flag stops an absent
      // key from replacing it with null.
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * A null value_ throws unless the adapter is wrapped with nullSafe. The nullable keys go through
   * nullableStringAdapter, so whether a null one appears in the output follows the writer's null
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: CalculatePaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("currency_from")
    stringAdapter.toJson(writer, value_.currencyFrom)
    writer.name("currency_to")
    stringAdapter.toJson(writer, value_.currencyTo)
    writer.name("conversion_type")
    conversionTypeAdapter.toJson(writer, value_.conversionType)
    writer.name("payment_session_id")
    nullableStringAdapter.toJson(writer, value_.paymentSessionId)
    writer.name("payment_date")
    nullableStringAdapter.toJson(writer, value_.paymentDate)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 prefix characters, 23 for the type name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("CalculatePaymentRequest").append(')') }
}
