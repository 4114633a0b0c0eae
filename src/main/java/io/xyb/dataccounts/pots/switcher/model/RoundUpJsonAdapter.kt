/*
 * Reads and writes RoundUp as a JSON object with the single key multiplier, which must be present
 * and non-null.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoundUpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoundUp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("multiplier")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "multiplier")

  /**
   * Any other key is skipped. A JSON null throws immediately, while a missing key is detected only
   * after the whole object has been read, so an empty object fails with a missing-property error.
   */
  override fun fromJson(reader: JsonReader): RoundUp {
    var multiplier: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> multiplier = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("multiplier", "multiplier", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoundUp(
        multiplier = multiplier ?: throw Util.missingProperty("multiplier", "multiplier", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoundUp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("multiplier")
    intAdapter.toJson(writer, value_.multiplier)
    writer.endObject()
  }

  /**
   * Capacity 29 equals 21 prefix characters, 7 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("RoundUp").append(')') }
}
