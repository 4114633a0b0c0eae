/*
 * Reads and writes NextPeriod as a JSON object with an optional "title" string and an optional
 * "info" object. The "info" object is parsed by the NextPeriodInfo adapter taken from the same
 * Moshi instance. fromJson accepts missing keys, explicit nulls and unknown keys, and leaves any
 * absent field null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NextPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<NextPeriod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "info")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")
  private val nullableNextPeriodInfoAdapter: JsonAdapter<NextPeriodInfo?> =
      moshi.adapter(NextPeriodInfo::class.java, emptySet(), "info")

  override fun fromJson(reader: JsonReader): NextPeriod {
    reader.beginObject()
    var title: String? = null
    var info: NextPeriodInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> info = nullableNextPeriodInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NextPeriod(
        title = title,
        info = info
        )
  }

  /**
   * A null top-level value throws here; wrapping the adapter with nullSafe() handles null before
   * this method is reached. For example, a NextPeriod with a null info writes "info" as null or
   * drops it, depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NextPeriod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("info")
    nullableNextPeriodInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("NextPeriod").append(')')
  }
}
