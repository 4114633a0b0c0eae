/*
 * Reads and writes the recent-currency response with Moshi in one pass. It collects currencies as
 * a list of strings, plus message and status inherited from BaseResponse. The object is built from
 * currencies alone, and then message and status are set only for keys present in the input. Every
 * key is optional.
 */
package io.xyb.datapayments.currency.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRecentCurrencyListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRecentCurrencyListResponse>() {
  /**
   * selectName maps a key to its position in this list; the when branches in fromJson rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencies", "message", "status")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "currencies")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetRecentCurrencyListResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetRecentCurrencyListResponse {
    var currencies: List<String>? = null
    var message: Int? = null
    var status: String? = null
    // Without these flags, an absent message or status would replace the BaseResponse value with
    // null; with them, only an explicit JSON null does.
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currencies = nullableListOfStringAdapter.fromJson(reader)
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
    val result = GetRecentCurrencyListResponse(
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

  override fun toJson(writer: JsonWriter, value_: GetRecentCurrencyListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written in a fixed order; for null fields, whether the key appears
    // depends on the writer's serializeNulls setting.
    writer.name("currencies")
    nullableListOfStringAdapter.toJson(writer, value_.currencies)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
