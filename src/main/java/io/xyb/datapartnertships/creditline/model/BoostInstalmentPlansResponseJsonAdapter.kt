/*
 * Parses the response envelope, in which data is required while message and status are optional.
 * message and status are not constructor arguments: they are assigned on the built instance, and
 * only when their keys appeared. Presence is tracked separately from value, so an explicit JSON
 * null overwrites whatever the instance holds, while an absent key leaves it as constructed.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoostInstalmentPlansResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostInstalmentPlansResponse>() {
  /**
   * Index order is 0 for data, 1 for message (read as a nullable Int) and 2 for status (read as a
   * nullable String), matching the when-branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val boostInstalmentPlansDataAdapter: JsonAdapter<BoostInstalmentPlansData> =
      moshi.adapter(BoostInstalmentPlansData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): BoostInstalmentPlansResponse? {
    var data: BoostInstalmentPlansData? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from a key whose value is null. For example,
    // {"message": null} sets message_set and assigns null, while leaving out message keeps the
    // property as constructed.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = boostInstalmentPlansDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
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
    return BoostInstalmentPlansResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * Always writes the message and status names, even when their values are null; the nullable
   * adapters and the writer decide how a null is emitted.
   */
  override fun toJson(writer: JsonWriter, value_: BoostInstalmentPlansResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    boostInstalmentPlansDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    return (StringBuilder(50)).append("GeneratedJsonAdapter(").append("BoostInstalmentPlansResponse")
        .append(')').toString()
  }
}
