/*
 * Reads and writes FieldDto.TextField through Moshi, with the same name table and flow as the
 * TextArea adapter. Values are collected into local variables while scanning the object in any key
 * order. Construction waits until the whole object is consumed, so required fields are checked at
 * the end. Child adapters are created once per instance and reused for every call.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FieldDto_TextFieldJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FieldDto.TextField>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label",
      "validations")

  private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldId")

  /**
   * Used for both placeholder and label. Its declared type is non-null String, but fromJson
   * results are stored unchecked in nullable locals.
   */
  private val placeholderAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "placeholder")

  private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java),
      emptySet(), "validations")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FieldDto.TextField").append(')') }

  public override fun fromJson(reader: JsonReader): FieldDto.TextField {
    var fieldId: String? = null
    var placeholder: String? = null
    var label: String? = null
    var validations: List<ValidationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys fall to -1. Their name and value are both skipped so that the reader stays
      // aligned on the next key.
      when (reader.selectName(options)) {
        // fieldId and validations reject an explicit JSON null right away through unexpectedNull.
        // An absent key is caught later by missingProperty.
        0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
            "fieldId", reader)
        1 -> placeholder = placeholderAdapter.fromJson(reader)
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
    // Example: {"fieldId":"x","label":"Name","validations":[],"extra":1} yields a TextField with a
    // null placeholder, and "extra" is ignored.
    return FieldDto.TextField(
        fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
        placeholder = placeholder,
        label = label,
        validations = validations ?: throw Util.missingProperty("validations", "validations",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FieldDto.TextField?) {
    // Only a non-null value can be written. The null case is left to a nullSafe wrapper.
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
