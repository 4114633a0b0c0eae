/*
 * Reads and writes ConversationDto.LastMessage.Payload.Content, an object with two optional string
 * keys, text and name. Neither key is required, so an empty object {} decodes to a Content with
 * both properties null, and absent or null values never throw.
 */
package com.belretec.messenger.frontpage.data.entity

import com.belretec.messenger.frontpage.data.entity.ConversationDto.LastMessage.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConversationDto_LastMessage_Payload_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Payload.Content>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "name")

  /**
   * Used for both text and name, so both accept JSON null.
   */
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Suppress("Unchecked_cast")
  override fun fromJson(reader: JsonReader): Payload.Content {
    reader.beginObject()
    var text: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // Index 0 is text and index 1 is name, matching the order given to Options.of.
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader)
        1 -> name = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Payload.Content(
        text = text,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Payload.Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("name")
    textAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 65 is 21 characters for the prefix, 43 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("ConversationDto.LastMessage.Payload.Content").append(')')
    }
}
