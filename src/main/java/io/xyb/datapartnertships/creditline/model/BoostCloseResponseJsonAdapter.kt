/*
 * Parses and writes BoostCloseResponse. The data object goes to the constructor, while message and
 * status are assigned afterwards onto the properties the class inherits from BaseResponse. All
 * three members are optional and may be null. Set flags record which of message and status were
 * present, so only those overwrite the base defaults; toJson emits all three keys, including
 * nulls.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BoostCloseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BoostCloseResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "message", "status")

  private val nullableBoostCloseDataAdapter: JsonAdapter<BoostCloseData?> =
      moshi.adapter(BoostCloseData::class.java, emptySet(), "data")

  /**
   * Message is read as an integer, not as text, so a non-numeric value there fails the parse.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): BoostCloseResponse {
    var data: BoostCloseData? = null
    var message: Int? = null
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null or missing data is allowed here; it only fails later, when toEntity calls
        // requireNotNull.
        0 -> data = nullableBoostCloseDataAdapter.fromJson(reader)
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
    return BoostCloseResponse(
        data = data
      ).apply {
      // Assigning only when the key was seen keeps BaseResponse's initial value if it was absent.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostCloseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableBoostCloseDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BoostCloseResponse").append(')')
    }
}
