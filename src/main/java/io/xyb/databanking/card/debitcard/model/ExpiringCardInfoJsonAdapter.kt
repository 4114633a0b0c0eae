/*
 * Reads and writes ExpiringCardInfo: eight nullable fields passed to the constructor, so a missing
 * key and an explicit null both give null. Unknown keys are skipped; the output names every field.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is nullable, so no key is required and a missing one raises no error.
 */
class ExpiringCardInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpiringCardInfo>() {
  /**
   * The index of each name is its branch in fromJson; for example, "daysToExpire" gives 3 and
   * "accountType" gives 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "accountNumber", "cardCurrency", "daysToExpire",
      "last4Digits", "expiringCause", "cardType", "accountType")

  /**
   * Only cardId is numeric; the boxed Long class lets it be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "cardId")

  /**
   * The seven String fields share this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountNumber")

  override fun fromJson(reader: JsonReader): ExpiringCardInfo? {
    // Each variable stays null unless its key appears; a key given twice keeps its last value.
    var cardIdValue: Long? = null
    var accountNumberValue: String? = null
    var cardCurrencyValue: String? = null
    // daysToExpire is kept as text, not parsed into a number.
    var daysToExpireValue: String? = null
    var last4DigitsValue: String? = null
    var expiringCauseValue: String? = null
    var cardTypeValue: String? = null
    var accountTypeValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options. That name and its value are both
      // skipped, so the reader stays in step with the object.
      when (reader.selectName(options)) {
        0 -> cardIdValue = nullableLongAdapter.fromJson(reader)
        1 -> accountNumberValue = nullableStringAdapter.fromJson(reader)
        2 -> cardCurrencyValue = nullableStringAdapter.fromJson(reader)
        3 -> daysToExpireValue = nullableStringAdapter.fromJson(reader)
        4 -> last4DigitsValue = nullableStringAdapter.fromJson(reader)
        5 -> expiringCauseValue = nullableStringAdapter.fromJson(reader)
        6 -> cardTypeValue = nullableStringAdapter.fromJson(reader)
        7 -> accountTypeValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight values go to the constructor, null where the key was missing or null.
    return ExpiringCardInfo(
        cardId = cardIdValue,
        accountNumber = accountNumberValue,
        cardCurrency = cardCurrencyValue,
        daysToExpire = daysToExpireValue,
        last4Digits = last4DigitsValue,
        expiringCause = expiringCauseValue,
        cardType = cardTypeValue,
        accountType = accountTypeValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExpiringCardInfo?) {
    // A null value throws; use nullSafe() for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as options. Null values are kept or dropped according to
    // the writer's serializeNulls setting.
    writer.name("cardId")
    nullableLongAdapter.toJson(writer, value_.cardId)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("cardCurrency")
    nullableStringAdapter.toJson(writer, value_.cardCurrency)
    writer.name("daysToExpire")
    nullableStringAdapter.toJson(writer, value_.daysToExpire)
    writer.name("last4Digits")
    nullableStringAdapter.toJson(writer, value_.last4Digits)
    writer.name("expiringCause")
    nullableStringAdapter.toJson(writer, value_.expiringCause)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("accountType")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.endObject()
  }

  /**
   * 38 is the length of the text: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExpiringCardInfo").append(')') }
}
