/*
 * Reads and writes the full-list response with Moshi: currencies belongs to this class, and
 * message and status are inherited from BaseResponse. Only currencies goes through the
 * constructor; message and status are assigned after construction, and only when their keys were
 * seen. No key is required, so an empty object gives a response with a null list.
 */
package io.xyb.datapayments.currency.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAllCurrencyListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAllCurrencyListResponse>() {
  /**
   * Indexes returned by selectName follow this order, which must stay in step with the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencies", "message", "status")

  private val nullableListOfCurrencyAdapter: JsonAdapter<List<Currency>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Currency::class.java), emptySet(),
      "currencies")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetAllCurrencyListResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetAllCurrencyListResponse {
    var currencies: List<Currency>? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key from an explicit null. An absent key keeps whatever
    // BaseResponse starts with, while {"status": null} overwrites it with null.
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each element is read through Moshi's Currency adapter, so one element without code fails
        // the whole response.
        0 -> currencies = nullableListOfCurrencyAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the loop aligned when the server adds keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetAllCurrencyListResponse(
        currencies = currencies
    )
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetAllCurrencyListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencies")
    nullableListOfCurrencyAdapter.toJson(writer, value_.currencies)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
