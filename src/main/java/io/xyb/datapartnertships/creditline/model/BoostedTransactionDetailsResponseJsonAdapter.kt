/*
 * Converts BoostedTransactionDetailsResponse to and from JSON. Only data is a constructor
 * argument. message and status are assigned afterwards on the new instance, and only when their
 * keys were present.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoostedTransactionDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BoostedTransactionDetailsResponse>() {
  /**
   * "message" and "status" are not constructor parameters of the response; they are set as
   * properties after it is built.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val boostedTransactionDetailsDataAdapter: JsonAdapter<BoostedTransactionDetailsData> =
      moshi.adapter(BoostedTransactionDetailsData::class.java, emptySet(), "data")

  /**
   * The message value is read and written as a nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): BoostedTransactionDetailsResponse {
    var data: BoostedTransactionDetailsData? = null
    var message: Int? = null
    // The flag tells an absent key apart from an explicit null. When the key is absent, the
    // property keeps its initial value; when it is JSON null, the property is overwritten with
    // null.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data fails right away, and the error names the property "data_".
        0 -> data = boostedTransactionDetailsDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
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
    // data is the only required key. It is checked before apply, so message and status are never
    // assigned on a failed parse.
    return BoostedTransactionDetailsResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostedTransactionDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    boostedTransactionDetailsDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 55 equals 21 characters for the prefix, 33 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("BoostedTransactionDetailsResponse").append(')')
  }
}
