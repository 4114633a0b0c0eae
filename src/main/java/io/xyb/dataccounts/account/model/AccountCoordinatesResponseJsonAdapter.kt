/*
 * Reads and writes AccountCoordinatesResponse, whose list of coordinates sits beside a numeric
 * message and a string status. The list is passed to the constructor. Message and status are
 * properties assigned after construction, and only when their keys appeared, so absent keys leave
 * their defaults untouched. Serialization writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccountCoordinatesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountCoordinatesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  /**
   * A parameterized List type makes Moshi decode each element with the adapter it holds for
   * AccountCoordinates, so one bad element fails the whole response.
   */
  private val nullableListOfAccountCoordinatesAdapter: JsonAdapter<List<AccountCoordinates>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountCoordinates::class.java),
      emptySet(), "data")

  /**
   * The boxed Integer class lets a JSON null become a Kotlin null rather than failing as a
   * primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): AccountCoordinatesResponse {
    // These flags separate an absent key from an explicit null, which matters because both
    // properties are set after construction.
    var _flag_message = false
    var _flag_status = false
    reader.beginObject()
    var data: List<AccountCoordinates>? = null
    var message: Int? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfAccountCoordinatesAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          _flag_message = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          _flag_status = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountCoordinatesResponse(
        data).apply {
          if (_flag_message) {
            this.message = message
          }
          if (_flag_status) {
            this.status = status
          }
        }
  }

  override fun toJson(writer: JsonWriter, value_: AccountCoordinatesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfAccountCoordinatesAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    // Null values are passed straight to the writer. Whether a null field then appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AccountCoordinatesResponse").append(')') }
}
