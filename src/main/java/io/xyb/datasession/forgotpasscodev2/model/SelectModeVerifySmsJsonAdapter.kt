/*
 * Converts SelectModeVerifySms to and from a JSON object with the keys status and data. fromJson
 * passes each recognised key to its adapter, with data decoded by the SmsData adapter, and skips
 * any other key. Both fields are required and non-null: an explicit null throws as soon as it is
 * read, and a missing key throws after the object is closed. toJson writes both keys in a fixed
 * order.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectModeVerifySmsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectModeVerifySms>() {
  /**
   * Index 0 selects status and index 1 selects data, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val smsDataAdapter: JsonAdapter<SmsData> =
      moshi.adapter(SmsData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SelectModeVerifySms {
    reader.beginObject()
    var status: String? = null
    var data: SmsData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // Error messages report this property as "data_", not "data".
        1 -> data = smsDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects included, must be consumed, or the
          // next selectName would read from the wrong place.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The order of the checks means a missing status is reported before a missing data when both
    // are absent.
    return SelectModeVerifySms(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectModeVerifySms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    smsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SelectModeVerifySms").append(')')
  }
}
