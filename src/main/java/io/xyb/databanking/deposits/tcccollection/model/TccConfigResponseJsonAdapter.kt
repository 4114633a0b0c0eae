/*
 * Reads and writes TccConfigResponse as a JSON object with the keys countries, currencies, message
 * and status. fromJson walks the object once, sends each known key by its index in options to a
 * typed nested adapter, and skips unknown keys along with their values. The two lists go into the
 * constructor, while message and status are assigned afterwards and only if their keys appeared.
 * toJson writes the four names in a fixed order.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TccConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccConfigResponse>() {
  /**
   * Positions here are the indices matched in fromJson: 0 for countries, 1 for currencies, 2 for
   * message, 3 for status, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countries", "currencies",
      "message", "status")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "countries")

  /**
   * Each currency object inside the list is decoded by whatever adapter Moshi resolves for
   * TccCurrency.
   */
  private val nullableListOfTccCurrencyAdapter: JsonAdapter<List<TccCurrency>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TccCurrency::class.java),
      emptySet(), "currencies")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TccConfigResponse").append(')') }

  override fun fromJson(reader: JsonReader): TccConfigResponse {
    var countries: List<String>? = null
    var currencies: List<TccCurrency>? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate a missing key from one sent as null, so absent keys never overwrite the
    // message or status that the response already holds.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> countries = nullableListOfStringAdapter.fromJson(reader)
        1 -> currencies = nullableListOfTccCurrencyAdapter.fromJson(reader)
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two lists pass through the constructor; the inherited fields are set below.
    val result = TccConfigResponse(
        countries = countries,
        currencies = currencies
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  /**
   * A null value throws NullPointerException instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TccConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countries")
    nullableListOfStringAdapter.toJson(writer, value_.countries)
    writer.name("currencies")
    nullableListOfTccCurrencyAdapter.toJson(writer, value_.currencies)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
