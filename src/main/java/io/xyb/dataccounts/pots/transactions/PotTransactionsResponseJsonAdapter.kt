/*
 * Reads and writes PotTransactionsResponse as a JSON object with the keys data, message and
 * status. fromJson walks the object once. It matches each name against options and hands each
 * value to the adapter for that field. data must be present and non-null, while message and status
 * are assigned after construction, and only if their keys appeared. toJson always writes all three
 * names in the same fixed order.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PotTransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PotTransactionsResponse>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val potTransactionsDataAdapter: JsonAdapter<PotTransactionsData> =
      moshi.adapter(PotTransactionsData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): PotTransactionsResponse {
    var data: PotTransactionsData? = null
    var message: Int? = null
    var status: String? = null

    // The _set flags tell an absent key from one given as an explicit null. A repeated key simply
    // overwrites the earlier value.
    var data_set = false
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data fails here with unexpectedNull, while a missing data key fails
          // later with missingProperty.
          data = potTransactionsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          data_set = true
        }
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
    var result = PotTransactionsResponse(
        data = if (data_set) data!! else throw Util.missingProperty("data_", "data", reader)
        )
    // Absent keys leave message and status as the constructor set them. For example,
    // {"data":...,"message":null} assigns null to message and leaves status untouched.
    if (message_set) result.message = message
    if (status_set) result.status = status
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: PotTransactionsResponse?) {
    // Null is rejected rather than written, so callers that need null output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    potTransactionsDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 characters of prefix, 23 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PotTransactionsResponse").append(')') }
}
