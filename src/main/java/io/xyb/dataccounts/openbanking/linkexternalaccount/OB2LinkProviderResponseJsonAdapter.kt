package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

/**
 * Converts OB2LinkProviderResponse to and from JSON for Moshi. Only result and expiry_date are
 * constructor arguments. The message and status keys are read into locals and assigned onto the
 * built object afterwards, and any other key is skipped.
 */
class OB2LinkProviderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OB2LinkProviderResponse>() {
  /**
   * These indices drive the when branches in fromJson, so their order must match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("result",
          "expiry_date",
          "message",
          "status")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "expiryDate")
  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null for message can be read
   * without an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(" + "OB2LinkProviderResponse" + ")"

  override fun fromJson(reader: JsonReader): OB2LinkProviderResponse {
    var result: String? = null
    var expiryDate: Date? = null
    var message: Int? = null
    // These flags record whether each key appeared, so an absent key is not confused with an
    // explicit null.
    var message_set = false
    var status: String? = null
    var status_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        // An absent key and an explicit null both give a null expiryDate, and no flag is needed
        // because the value goes straight into the constructor.
        1 -> expiryDate = nullableDateAdapter.fromJson(reader)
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
    // A missing result throws missingProperty. Unlike message and status, it has no fallback.
    return OB2LinkProviderResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        expiryDate = expiryDate).apply {
          // Only the keys that were actually read overwrite the defaults the object was built
          // with.
          if (message_set) {
        this.message = message
    }
          if (status_set) {
        this.status = status
    }      }
  }

  override fun toJson(writer: JsonWriter, value_: OB2LinkProviderResponse?) {
    // Writing emits all four keys in a fixed order, including the nulls, after this null guard.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("expiry_date")
    nullableDateAdapter.toJson(writer, value_.expiryDate)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
