/*
 * Converts ValidationDto.MaxTotalFilesSize to and from a JSON object carrying type and limit.
 * fromJson collects the two fields in any order and ignores unknown keys. It throws if either
 * field is null or absent, and it constructs the object only after the closing brace. toJson
 * writes type and then limit, and it refuses a null value.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxTotalFilesSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MaxTotalFilesSize>() {
  /**
   * Index 0 maps to type and index 1 to limit; reordering these names would swap the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationDto.Type> =
      moshi.adapter(ValidationDto.Type::class.java, emptySet(), "type")

  private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "limit")

  override fun fromJson(reader: JsonReader): ValidationDto.MaxTotalFilesSize {
    var type: ValidationDto.Type? = null
    var limit: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> limit = limitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop both halves of a member whose key is neither type nor
          // limit, so the next pass of the loop starts on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidationDto.MaxTotalFilesSize(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxTotalFilesSize?) {
    // A null value cannot be written as an object here; a caller that needs JSON null has to use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }

  /**
   * 53 is the length of the appended text: 21 + 31 + 1.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxTotalFilesSize").append(')')
        }
}
