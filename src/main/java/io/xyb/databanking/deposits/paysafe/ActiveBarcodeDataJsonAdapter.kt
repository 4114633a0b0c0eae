/*
 * Maps the four barcode keys between JSON and the model. Every key is optional and nullable:
 * fromJson keeps null for anything absent, skips unknown keys and builds the model once the object
 * closes. toJson always emits the four names in a fixed order.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.math.BigDecimal
import java.util.Date

class ActiveBarcodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveBarcodeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "barcode_url", "expires_at")

  /**
   * BigDecimal and Date are platform types that Moshi has no built-in adapters for. The Moshi
   * instance passed in must supply them, or this lookup throws at construction.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "expiresAt")

  override fun fromJson(reader: JsonReader): ActiveBarcodeData {
    var amount: BigDecimal? = null
    var currency: String? = null
    var barcodeUrl: String? = null
    var expiresAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index follows the order of names in options. For example,
      // {"currency":"EUR","extra":true} yields index 1 and then -1, which leaves amount,
      // barcodeUrl and expiresAt null.
      when (reader.selectName(options)) {
        0 -> amount = nullableBigDecimalAdapter.fromJson(reader)
        1 -> currency = nullableStringAdapter.fromJson(reader)
        2 -> barcodeUrl = nullableStringAdapter.fromJson(reader)
        3 -> expiresAt = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActiveBarcodeData(
        amount = amount,
        currency = currency,
        barcodeUrl = barcodeUrl,
        expiresAt = expiresAt
    )
  }

  override fun toJson(writer: JsonWriter, value: ActiveBarcodeData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are handed to the writer as nulls, and the writer's serializeNulls setting
    // decides whether those keys appear in the output.
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("barcode_url")
    nullableStringAdapter.toJson(writer, value.barcodeUrl)
    writer.name("expires_at")
    nullableDateAdapter.toJson(writer, value.expiresAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ActiveBarcodeData").append(')') }
}
