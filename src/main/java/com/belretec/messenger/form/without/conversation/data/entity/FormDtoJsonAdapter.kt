/*
 * Maps a FormDto to and from a JSON object with Moshi. fromJson scans the keys in any order and
 * routes each known one through options to a shared string adapter or to the list adapter. It then
 * requires all five properties once endObject has run. Each property fails in one of two ways:
 * unexpectedNull for an explicit null, or missingProperty for a key that never appeared. toJson
 * reads the data class through componentN accessors, in the order the constructor parameters are
 * declared, and writes the keys in that same order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FormDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormDto>() {
  /**
   * The position of each name is the selectName result that the when branches in fromJson expect,
   * so reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formId", "formVersion",
      "submitButtonLabel", "submitSuccessMessage", "fields")

  /**
   * One string adapter is shared by all four string properties, since none of them allows null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formId")

  /**
   * Each list element is decoded by whatever adapter the Moshi instance supplies for FieldDto.
   */
  private val fieldsAdapter: JsonAdapter<List<FieldDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldDto::class.java),
      emptySet(), "fields")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("FormDto").append(')') }

  public override fun fromJson(reader: JsonReader): FormDto {
    var formId: String? = null
    var formVersion: String? = null
    var submitButtonLabel: String? = null
    var submitSuccessMessage: String? = null
    var fields: List<FieldDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"fields":[],"formId":"f"} the keys arrive out of order, but both are still
      // captured, and the missing formVersion then throws missingProperty.
      when (reader.selectName(options)) {
        0 -> formId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId", "formId",
            reader)
        1 -> formVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formVersion",
            "formVersion", reader)
        2 -> submitButtonLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "submitButtonLabel", "submitButtonLabel", reader)
        3 -> submitSuccessMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "submitSuccessMessage", "submitSuccessMessage", reader)
        // A null fields value is rejected, but an empty array is accepted and gives an empty list.
        4 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FormDto(
        formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
        formVersion = formVersion ?: throw Util.missingProperty("formVersion", "formVersion",
            reader),
        submitButtonLabel = submitButtonLabel ?: throw Util.missingProperty("submitButtonLabel",
            "submitButtonLabel", reader),
        submitSuccessMessage = submitSuccessMessage ?: throw Util.missingProperty(
            "submitSuccessMessage", "submitSuccessMessage", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FormDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formId")
    // component1 through component5 follow the constructor order formId, formVersion,
    // submitButtonLabel, submitSuccessMessage, fields.
    stringAdapter.toJson(writer, value_.component1())
    writer.name("formVersion")
    stringAdapter.toJson(writer, value_.component2())
    writer.name("submitButtonLabel")
    stringAdapter.toJson(writer, value_.component3())
    writer.name("submitSuccessMessage")
    stringAdapter.toJson(writer, value_.component4())
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.component5())
    writer.endObject()
  }
}
