/*
 * Reads and writes SendInquiryAnswerRequest as JSON. Three required keys feed the constructor. A
 * fourth, nullable key is applied to a mutable property after construction. The answer value is
 * handled by whatever adapter the Moshi instance supplies for InquiryApiAnswer. On write, all four
 * keys are always emitted, and the fourth is written as null when it has no value.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import answers.InquiryApiAnswer

@Suppress("DEPRECATION")
internal class SendInquiryAnswerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendInquiryAnswerRequest?>() {
  /**
   * The fourth wire name is snake_case while its property is camelCase; its position 3 here drives
   * branch 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeInquiryId", "questionId",
      "value", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activeInquiryId")

  private val inquiryApiAnswerAdapter: JsonAdapter<InquiryApiAnswer> =
      moshi.adapter(InquiryApiAnswer::class.java, emptySet(), "value")

  /**
   * A separate nullable adapter is used because the fourth key, unlike the others, accepts a JSON
   * null without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): SendInquiryAnswerRequest? {
    var activeInquiryId: String? = null
    var questionId: String? = null
    var value_: InquiryApiAnswer? = null
    var quaritecReference: String? = null
    // This flag tells an absent key from an explicit null: both leave the local null, but only a
    // key that is present overwrites the property.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activeInquiryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeInquiryId", "activeInquiryId", reader)
        1 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId", "questionId", reader)
        // A null answer is rejected here, and an absent answer is rejected by the missing-property
        // check after endObject.
        2 -> value_ = inquiryApiAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SendInquiryAnswerRequest(
        activeInquiryId = activeInquiryId ?: throw Util.missingProperty("activeInquiryId", "activeInquiryId", reader),
        questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
    // When the key is absent, the assignment is skipped and the property keeps its default; for
    // example, an object with only the three required keys leaves it untouched.
    if (quaritecReference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SendInquiryAnswerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeInquiryId")
    stringAdapter.toJson(writer, value_.activeInquiryId)
    writer.name("questionId")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("value")
    inquiryApiAnswerAdapter.toJson(writer, value_.value)
    // This key is written even when its value is null, so the output always has four keys.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * A capacity of 46 fits the result exactly: 21 characters for the prefix, 24 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SendInquiryAnswerRequest").append(')')
  }
}
