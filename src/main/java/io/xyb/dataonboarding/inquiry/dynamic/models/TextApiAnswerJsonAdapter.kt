/*
 * Converts TextApiAnswer to and from a JSON object holding a type tag and a string value, both
 * required and non-null. The tag goes through the Moshi adapter for InquiryApiAnswerType, and the
 * value goes through a plain string adapter. Unknown keys are skipped on read. On write, both keys
 * come out with type first.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import answers.InquiryApiAnswerType

@Suppress("DEPRECATION")
internal class TextApiAnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextApiAnswer?>() {
  /**
   * Position 0 is type and position 1 is value, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val inquiryApiAnswerTypeAdapter: JsonAdapter<InquiryApiAnswerType> =
      moshi.adapter(InquiryApiAnswerType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): TextApiAnswer? {
    var type: InquiryApiAnswerType? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = inquiryApiAnswerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // A key that is present with null fails here, while a key that is absent fails in the
        // missing-property check after endObject.
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextApiAnswer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextApiAnswer?) {
    // A null TextApiAnswer is refused instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    inquiryApiAnswerTypeAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * A capacity of 35 fits the result exactly: 21 characters for the prefix, 13 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TextApiAnswer").append(')')
  }
}
