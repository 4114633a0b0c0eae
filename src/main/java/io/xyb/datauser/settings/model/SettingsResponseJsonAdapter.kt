/*
 * Converts SettingsResponse to and from JSON with Moshi, mapping the keys settings, message and
 * status onto settingsList, message and status. Each key has its own delegate adapter, built once
 * from the Moshi instance. fromJson collects the values in a loop keyed by the options index,
 * builds the object from the list alone, then assigns message and status. toJson always writes all
 * three names in a fixed order.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
  /**
   * Order matters: selectName returns the position of a key in this list, so the branches 0, 1 and
   * 2 in fromJson must stay aligned with it, and any unlisted key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("settings",
      "message",
      "status")

  private val nullableListOfSettingAdapter: JsonAdapter<List<Setting>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Setting::class.java), emptySet(),
      "settingsList")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String {
    // The capacity of 38 is exact: 21 characters of prefix, 16 of class name and the closing
    // parenthesis.
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingsResponse").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SettingsResponse? {
    var settingsList: List<Setting>? = null
    var message: Int? = null
    var status: String? = null
    var isMessageSet: Boolean = false
    var isStatusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> settingsList = nullableListOfSettingAdapter.fromJson(reader)
        1 -> {
            message = nullableIntAdapter.fromJson(reader)
            isMessageSet = true
        }
        2 -> {
            status = nullableStringAdapter.fromJson(reader)
            isStatusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SettingsResponse(
        settingsList = settingsList
    ).apply {
      // The flags tell an absent key apart from one present with a JSON null. Only a key that was
      // present overwrites the value the new object already holds.
      if (isMessageSet) {
        this.message = message
      }
      if (isStatusSet) {
        this.status = status
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("settings")
    nullableListOfSettingAdapter.toJson(writer, value_.settingsList)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
