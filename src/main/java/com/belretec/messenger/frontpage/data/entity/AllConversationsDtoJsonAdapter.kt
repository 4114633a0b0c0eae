/*
 * Maps AllConversationsDto to and from a JSON object with "open_conversations" and
 * "closed_conversations" keys. Both lists go through the same list adapter. Reading gathers the
 * keys in any order into nullable locals. The object is built only after the closing brace, so
 * both keys are mandatory.
 */
package com.belretec.messenger.frontpage.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AllConversationsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AllConversationsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("open_conversations",
      "closed_conversations")

  /**
   * One adapter serves both keys because both values have the type List<ConversationDto>.
   */
  private val conversationsAdapter: JsonAdapter<List<ConversationDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConversationDto::class.java),
      emptySet(), "openConversations")

  override fun fromJson(reader: JsonReader): AllConversationsDto? {
    reader.beginObject()
    var openConversations: List<ConversationDto>? = null
    var previousConversations: List<ConversationDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property and the JSON key. For example, a null
        // "closed_conversations" is reported as previousConversations.
        0 -> openConversations = conversationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("openConversations", "open_conversations", reader)
        1 -> previousConversations = conversationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("previousConversations", "closed_conversations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here. An empty JSON array is accepted and yields an
    // empty list.
    return AllConversationsDto(
        openConversations = openConversations ?: throw Util.missingProperty("openConversations",
            "open_conversations", reader),
        previousConversations = previousConversations ?: throw
            Util.missingProperty("previousConversations", "closed_conversations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AllConversationsDto?) {
    // Writing a null DTO throws; nullSafe() must wrap the adapter to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open_conversations")
    conversationsAdapter.toJson(writer, value.openConversations)
    writer.name("closed_conversations")
    conversationsAdapter.toJson(writer, value.previousConversations)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for
   * "AllConversationsDto" and 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AllConversationsDto").append(')') }
}
