/*
 * Converts a Modal to and from a JSON object with the keys "title" and "description". fromJson
 * skips any other key. Both values are nullable, so an empty object {} produces a Modal whose two
 * fields are null, with no error. toJson always writes both names in the same order through one
 * shared nullable-string adapter.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class ModalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Modal>() {
  /**
   * The index of each name is what selectName returns, so the 0 branch is title and the 1 branch
   * is description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Modal").append(')') }

  override fun fromJson(reader: JsonReader): Modal {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Modal(
        title = title,
        description = description
    )
  }

  /**
   * Only a null Modal is rejected; null title or description values are passed to the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, `value_`: Modal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
