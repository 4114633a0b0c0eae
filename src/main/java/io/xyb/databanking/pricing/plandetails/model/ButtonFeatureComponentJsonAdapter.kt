/*
 * Reads and writes ButtonFeatureComponent as a JSON object with optional title and
 * action_identifier strings. A missing or null key leaves its field null, unknown keys are
 * skipped, and toJson emits title before action_identifier.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButtonFeatureComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonFeatureComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "action_identifier")

  /**
   * Shared by both fields; the "title" name appears only in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): ButtonFeatureComponent {
    reader.beginObject()
    var title: String? = null
    var actionIdentifier: String? = null
    while (reader.hasNext()) {
      // selectName maps title to 0 and action_identifier to 1 by their position in options;
      // anything else falls through to skipping.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> actionIdentifier = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonFeatureComponent(
        title = title,
        actionIdentifier = actionIdentifier
    )
  }

  override fun toJson(writer: JsonWriter, value_: ButtonFeatureComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("action_identifier")
    nullableStringAdapter.toJson(writer, value_.actionIdentifier)
    writer.endObject()
  }

  /**
   * Capacity 44 is 21 for the prefix plus 22 for "ButtonFeatureComponent" plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ButtonFeatureComponent").append(')') }
}
