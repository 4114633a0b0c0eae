/*
 * Converts SelectOption to and from a JSON object with three string keys, all required and
 * non-null. Reading matches each name against a prebuilt options table and keeps each value in a
 * local. The object is built only after the whole JSON object is consumed. Writing emits the three
 * keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class SelectOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectOption?>() {
  /**
   * The order of these names fixes the branch numbers in fromJson, so 0, 1 and 2 must stay matched
   * to them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("questionOptionId",
      "message", "messageTranslationKey")

  /**
   * One string adapter serves all three fields, since they share a type and carry no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionOptionId")

  override fun fromJson(reader: JsonReader): SelectOption? {
    var questionOptionId: String? = null
    var message: String? = null
    var messageTranslationKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once, naming the key.
        0 -> questionOptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionOptionId", "questionOptionId", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> messageTranslationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageTranslationKey", "messageTranslationKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after endObject, so an object that lacks message fails even
    // when the other two keys were read.
    reader.endObject()
    return SelectOption(
        questionOptionId = questionOptionId ?: throw Util.missingProperty("questionOptionId", "questionOptionId", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        messageTranslationKey = messageTranslationKey ?: throw Util.missingProperty("messageTranslationKey", "messageTranslationKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionOptionId")
    stringAdapter.toJson(writer, value_.questionOptionId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messageTranslationKey")
    stringAdapter.toJson(writer, value_.messageTranslationKey)
    writer.endObject()
  }

  /**
   * A capacity of 34 fits the result exactly: 21 characters for the prefix, 12 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SelectOption").append(')')
  }
}
