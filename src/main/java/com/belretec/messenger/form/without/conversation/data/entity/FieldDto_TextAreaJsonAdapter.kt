/*
 * Converts between JSON objects and FieldDto.TextArea with Moshi's streaming reader and writer.
 * fromJson matches each name against a fixed options table and hands the value to a child adapter
 * built once in the constructor. It builds the object only after endObject, and it throws if
 * fieldId or validations was never seen. toJson writes all four names in a fixed order, and it
 * writes placeholder and label even when they are null.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FieldDto_TextAreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FieldDto.TextArea>() {
  /**
   * The index of each name here is what selectName returns, so the order must stay in step with
   * the 0..3 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label",
      "validations")

  private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldId")

  /**
   * This nullable string adapter serves both placeholder and label, because the two fields share a
   * type.
   */
  private val placeholderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "placeholder")

  private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java),
      emptySet(), "validations")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FieldDto.TextArea").append(')') }

  public override fun fromJson(reader: JsonReader): FieldDto.TextArea {
    var fieldId: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<ValidationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1. A name that appears twice just overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
            "fieldId", reader)
        1 -> placeholder = placeholderAdapter.fromJson(reader)
        // There is no null check here, so a JSON null leaves label null, the same as an absent
        // key.
        2 -> label = placeholderAdapter.fromJson(reader)
        3 -> validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "validations", "validations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"fieldId":"a","validations":[]} gives null placeholder and label. Leaving out
    // validations throws missingProperty instead.
    return FieldDto.TextArea(
        fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FieldDto.TextArea?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldId")
    fieldIdAdapter.toJson(writer, value_.fieldId)
    writer.name("placeholder")
    placeholderAdapter.toJson(writer, value_.placeholder)
    writer.name("label")
    placeholderAdapter.toJson(writer, value_.label)
    writer.name("validations")
    validationsAdapter.toJson(writer, value_.validations)
    writer.endObject()
  }
}
