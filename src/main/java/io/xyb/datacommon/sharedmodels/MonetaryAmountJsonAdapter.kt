/*
 * Converts a MonetaryAmount to and from a JSON object whose keys amount, decimal_points and
 * currency are all required and non-null. fromJson gathers each value into a nullable local and
 * builds the object only after the closing brace. toJson writes the three keys in the same order
 * as the option table.
 */
package io.xyb.datacommon.sharedmodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonetaryAmountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MonetaryAmount>() {
  /**
   * Indices 0, 1 and 2 in this table must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "decimal_points",
      "currency")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "decimalPoints")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MonetaryAmount").append(')') }

  /**
   * There are two ways to fail. An explicit JSON null for a key throws unexpectedNull as soon as
   * it is read, while a key that never appears throws missingProperty only after endObject. For
   * example, {"amount":100,"currency":"USD"} reads without error but then fails because
   * decimal_points is missing. Unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): MonetaryAmount {
    var amount: Long? = null
    var decimalPoints: Int? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> decimalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decimalPoints",
            "decimal_points", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonetaryAmount(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        decimalPoints = decimalPoints ?: throw Util.missingProperty("decimalPoints",
            "decimal_points", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  /**
   * Only the whole value can be null here, and it is rejected; the three properties are non-null,
   * so their adapters never receive null.
   */
  override fun toJson(writer: JsonWriter, value_: MonetaryAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("decimal_points")
    intAdapter.toJson(writer, value_.decimalPoints)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
