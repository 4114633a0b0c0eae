/*
 * Reads and writes MessageParameter as a JSON object with the keys key and value, both required.
 * fromJson scans the object once, sends each recognised name to the string or
 * MessageParameterValue adapter and skips anything else. It builds the object only after
 * endObject. toJson writes both names in the same order.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MessageParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageParameter>() {
  /**
   * Index 0 is key and 1 is value. selectName answers with these positions, or with -1 for
   * unrecognised names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val messageParameterValueAdapter: JsonAdapter<MessageParameterValue> =
      moshi.adapter(MessageParameterValue::class.java, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): MessageParameter {
    var key: String? = null
    var value_: MessageParameterValue? = null

    var key_set = false
    var value__set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here with unexpectedNull. A repeated key overwrites the earlier
          // value.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
              reader)
          key_set = true
        }
        1 -> {
          value_ = messageParameterValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)
          value__set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result = MessageParameter(
        key = if (key_set) key!! else throw Util.missingProperty("key", "key", reader),
        value = if (value__set) value_!! else throw Util.missingProperty("value__", "value", reader)
        )
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: MessageParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    messageParameterValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 38 matches the output length: 21 prefix characters, 16 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessageParameter").append(')') }
}
