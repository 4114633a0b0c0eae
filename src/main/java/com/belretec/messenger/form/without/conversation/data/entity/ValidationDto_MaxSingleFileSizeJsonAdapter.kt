/*
 * Converts ValidationDto.MaxSingleFileSize to and from a JSON object with a type field and a limit
 * field. Reading makes one pass over the object's names and matches each against options by index.
 * It hands each value to the adapter for that field's type and skips any other name. When the
 * object closes, both fields must have been seen. Writing emits the two fields in a fixed order
 * through the same adapters.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationDto_MaxSingleFileSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationDto.MaxSingleFileSize>() {
  /**
   * The index order here selects the when branches in fromJson: 0 is type and 1 is limit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "limit")

  private val typeAdapter: JsonAdapter<ValidationDto.Type> =
      moshi.adapter(ValidationDto.Type::class.java, emptySet(), "type")

  private val limitAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "limit")

  override fun fromJson(reader: JsonReader): ValidationDto.MaxSingleFileSize {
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null after the loop was absent rather than explicitly null, so it
    // fails as missing; for example, {"type":"max-single-file-size"} throws for limit.
    return ValidationDto.MaxSingleFileSize(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidationDto.MaxSingleFileSize?) {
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

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationDto.MaxSingleFileSize").append(')')
        }
}
