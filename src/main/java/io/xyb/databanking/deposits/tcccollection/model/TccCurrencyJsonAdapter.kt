/*
 * Reads and writes TccCurrency as a JSON object whose keys code, name, rate and status are all
 * strings. fromJson fills four local variables in any key order and skips unknown keys. It builds
 * the object with null for any absent key, so the result is never rejected for missing fields.
 * toJson writes the four keys back in a fixed order, mapping the currency property to the code
 * key.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TccCurrencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccCurrency>() {
  /**
   * Index 0 is code, which is read into currency; indices 1 to 3 are name, rate and status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "rate", "status")

  /**
   * One nullable string adapter serves all four fields, because every field is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TccCurrency").append(')') }

  override fun fromJson(reader: JsonReader): TccCurrency {
    var currency: String? = null
    var name: String? = null
    var rate: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> rate = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TccCurrency(
        currency = currency,
        name = name,
        rate = rate,
        status = status
    )
  }

  /**
   * A null TccCurrency throws NullPointerException instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TccCurrency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("rate")
    nullableStringAdapter.toJson(writer, value_.rate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
