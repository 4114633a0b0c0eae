/*
 * Converts MultiselectApiAnswer to and from a JSON object with the keys type and value. The type
 * goes through the InquiryApiAnswerType adapter and the value through a List<SelectOption>
 * adapter, both fetched once from Moshi at construction. Both keys are required and must be
 * non-null: fromJson throws unexpectedNull for an explicit null and missingProperty for an absent
 * key. Any other keys are skipped.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import answers.InquiryApiAnswerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiselectApiAnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiselectApiAnswer>() {
  private val options: JsonReader.Options
  private val inquiryApiAnswerTypeAdapter: JsonAdapter<InquiryApiAnswerType>
  private val listOfSelectOptionAdapter: JsonAdapter<List<SelectOption>>

  init {
    options = JsonReader.Options.of("type", "value")
    inquiryApiAnswerTypeAdapter = moshi.adapter(InquiryApiAnswerType::class.java, emptySet(), "type")
    listOfSelectOptionAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, SelectOption::class.java),
        emptySet(), "value")
  }

  /**
   * Capacity 42 matches the result length: 21 prefix characters, 20 for the type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MultiselectApiAnswer").append(')') }

  override fun fromJson(reader: JsonReader): MultiselectApiAnswer {
    var type: InquiryApiAnswerType? = null
    var value: List<SelectOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = inquiryApiAnswerTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        // An empty JSON array is accepted and gives an empty list; only null or an absent key is
        // rejected.
        1 -> value = listOfSelectOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop ends only when no keys remain, so this consumes the closing brace before the
    // required fields are checked.
    reader.endObject()
    return MultiselectApiAnswer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null; type is always written before value.
   */
  override fun toJson(writer: JsonWriter, value_: MultiselectApiAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    inquiryApiAnswerTypeAdapter.toJson(writer, value_.type)
    writer.name("value")
    listOfSelectOptionAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
