/*
 * Reads and writes Alert as a JSON object whose five keys are all optional strings. fromJson
 * starts every field at null, fills those present in any order and ignores unknown keys, so an
 * empty object yields an Alert with every field null; toJson emits the keys in the order of
 * options.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon_url", "image_url", "title",
      "text", "tint_color")

  /**
   * One nullable adapter serves all five fields; the "iconUrl" name appears only in its error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconUrl")

  override fun fromJson(reader: JsonReader): Alert {
    reader.beginObject()
    var iconUrl: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var text: String? = null
    var tintColor: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence in the input wins.
      when (reader.selectName(options)) {
        0 -> iconUrl = nullableStringAdapter.fromJson(reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> tintColor = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Alert(
        iconUrl = iconUrl,
        imageUrl = imageUrl,
        title = title,
        text = text,
        tintColor = tintColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: Alert?) {
    // Only the Alert itself must be non-null; null fields go through the nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("tint_color")
    nullableStringAdapter.toJson(writer, value_.tintColor)
    writer.endObject()
  }

  /**
   * Capacity 27 is 21 for the prefix plus 5 for "Alert" plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Alert").append(')') }
}
