/*
 * Converts GetRecentRequestsResponse to and from JSON with Moshi. The requests field must be
 * present and non-null, while message and status stay optional. Reading matches keys by index and
 * tracks whether the optional inherited fields were seen. The required list is checked only after
 * the whole object is consumed.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRecentRequestsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRecentRequestsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requests", "message", "status")

  private val listOfMoneyRequestAdapter: JsonAdapter<List<MoneyRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoneyRequest::class.java),
      emptySet(), "requests")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetRecentRequestsResponse {
    var requests: List<MoneyRequest>? = null
    var message: Int? = null
    var status: String? = null
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "requests": null fails here at once with unexpectedNull.
        0 -> requests = listOfMoneyRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests",
            "requests", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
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
    val result = GetRecentRequestsResponse(
        requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
    )
    // message and status are assigned only if their keys were read, so an absent key leaves the
    // value the response already holds.
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  /**
   * All three keys are always written; a null message or status comes out as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GetRecentRequestsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requests")
    listOfMoneyRequestAdapter.toJson(writer, value_.requests)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 47 = 21 + 25 + 1, the exact output length.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetRecentRequestsResponse").append(')') }
}
