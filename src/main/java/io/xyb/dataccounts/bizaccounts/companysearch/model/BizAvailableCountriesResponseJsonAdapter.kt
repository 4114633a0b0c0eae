/*
 * Deserializes BizAvailableCountriesResponse from a JSON object. The currency key feeds the
 * constructor, while message and status are inherited properties assigned afterwards. fromJson
 * tracks with flags whether those two keys appeared, so whatever values the base class holds are
 * kept when the input omits them. toJson writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizAvailableCountriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BizAvailableCountriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "message", "status")

  private val nullableBizCurrencyAdapter: JsonAdapter<BizCurrency?> =
      moshi.adapter(BizCurrency::class.java, emptySet(), "currency")

  /**
   * javaObjectType requests java.lang.Integer rather than primitive int, matching the nullable
   * Int? that message holds.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): BizAvailableCountriesResponse {
    var message: Int? = null
    var status: String? = null
    var messageSet: Boolean = false
    var statusSet: Boolean = false
    reader.beginObject()
    var currency: BizCurrency? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = nullableBizCurrencyAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BizAvailableCountriesResponse(
        currency = currency
    )
    // Only keys present in the input overwrite the inherited properties: {"status":null} sets
    // status to null, while {} leaves both message and status as constructed.
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BizAvailableCountriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableBizCurrencyAdapter.toJson(writer, value_.currency)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 51 is the exact text length: 21 for the prefix, 29 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BizAvailableCountriesResponse").append(')') }
}
