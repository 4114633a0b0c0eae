/*
 * Maps SelectApiAnswer to and from a JSON object that holds a type, read through the
 * InquiryApiAnswerType adapter, and a value list of SelectOption entries. Its JSON layout and
 * rules are the same as the multiselect answer's; only the class it builds differs. fromJson
 * accepts the keys in any order, ignores unknown ones, and requires both keys with non-null
 * values. toJson writes type, then value.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import answers.InquiryApiAnswerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelectApiAnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectApiAnswer>() {
  private val options: JsonReader.Options
  private val inquiryApiAnswerTypeAdapter: JsonAdapter<InquiryApiAnswerType>
  private val listOfSelectOptionAdapter: JsonAdapter<List<SelectOption>>

  init {
    options = JsonReader.Options.of("type", "value")
    inquiryApiAnswerTypeAdapter = moshi.adapter(InquiryApiAnswerType::class.java, emptySet(),
        "type")
    listOfSelectOptionAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SelectOption::class.java), emptySet(), "value")
  }

  /**
   * 37 is the exact result length: 21 prefix characters, 15 for the type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SelectApiAnswer").append(')') }

  override fun fromJson(reader: JsonReader): SelectApiAnswer {
    var type: InquiryApiAnswerType? = null
    var value: List<SelectOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here as unexpectedNull; an absent key is caught after endObject
        // as missingProperty.
        0 -> type = inquiryApiAnswerTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        // A list of any length, including zero, passes; each element is parsed by the SelectOption
        // adapter inside the list adapter.
        1 -> value = listOfSelectOptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectApiAnswer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() when JSON null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: SelectApiAnswer?) {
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
