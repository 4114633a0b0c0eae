/*
 * Reads and writes JointUsers as a JSON object with two required string fields, "own" and
 * "counterpart". fromJson gathers both fields in one pass and builds the result only after
 * endObject, so key order in the input does not matter. toJson always writes both fields, in a
 * fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JointUsersJsonAdapter(moshi: Moshi) : JsonAdapter<JointUsers>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is "own" and 1 is "counterpart".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("own", "counterpart")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "own")

  override fun fromJson(reader: JsonReader): JointUsers {
    reader.beginObject()
    var own: String? = null
    var counterpart: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, while a key that is absent fails later through
        // missingProperty. If a key repeats, the last value wins.
        0 -> own = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("own", "own",
            reader)
        1 -> counterpart = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("counterpart", "counterpart", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JointUsers(
        own = own ?: throw Util.missingProperty("own", "own", reader),
        counterpart = counterpart ?: throw Util.missingProperty("counterpart", "counterpart",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: JointUsers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("own")
    stringAdapter.toJson(writer, value_.own)
    writer.name("counterpart")
    stringAdapter.toJson(writer, value_.counterpart)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("JointUsers").append(')')
  }
}
