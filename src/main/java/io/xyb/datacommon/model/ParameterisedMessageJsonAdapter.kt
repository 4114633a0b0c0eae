/*
 * Reads and writes ParameterisedMessage as a JSON object with the required keys key and
 * parameters. fromJson accepts the keys in any order and skips unknown ones. It collects each
 * value into a nullable local and checks that both were present only after the object closes.
 * toJson writes both keys in a fixed order.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParameterisedMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParameterisedMessage>() {
  /**
   * Index 0 is key and index 1 is parameters, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val listOfMessageParameterAdapter: JsonAdapter<List<MessageParameter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageParameter::class.java),
      emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): ParameterisedMessage? {
    var key: String? = null
    var parameters: List<MessageParameter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, apart from an absent key, which is caught
          // after the loop.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        }
        1 -> {
          parameters = listOfMessageParameterAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("parameters", "parameters", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParameterisedMessage(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParameterisedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("parameters")
    listOfMessageParameterAdapter.toJson(writer, value_.parameters)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("ParameterisedMessage")
      append(')')
    }
}
