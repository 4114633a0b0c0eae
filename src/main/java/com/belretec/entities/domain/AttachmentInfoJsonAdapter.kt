/*
 * Converts AttachmentInfo to and from JSON for Moshi. fromJson matches each key against a fixed
 * options table, fails on explicit nulls, skips unknown keys, and builds the object only once all
 * four fields are present. toJson writes the same four keys in a fixed order, with one string
 * adapter serving all three text fields.
 */
package com.belretec.entities.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AttachmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentInfo>() {
  /**
   * The indices 0 to 3 that selectName returns follow the order of these names, and the when
   * branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "sha256Checksum",
      "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  override fun fromJson(reader: JsonReader): AttachmentInfo {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var fileName: String? = null
    var url: String? = null
    var checksum: String? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
            "name", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        2 -> checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum",
            "sha256Checksum", reader)
        3 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here was absent from the object, so construction fails and the error
    // names both the property and its JSON key.
    return AttachmentInfo(fileName = fileName ?: throw Util.missingProperty("fileName", "name",
        reader), url = url ?: throw Util.missingProperty("url", "url", reader), checksum = checksum
        ?: throw Util.missingProperty("checksum", "sha256Checksum", reader), size = size ?:
        throw Util.missingProperty("size", "size", reader))
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("sha256Checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  /**
   * The 36 characters reserved match the length of the finished text,
   * GeneratedJsonAdapter(AttachmentInfo).
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(")
    append("AttachmentInfo")
    append(')')
  }
}
