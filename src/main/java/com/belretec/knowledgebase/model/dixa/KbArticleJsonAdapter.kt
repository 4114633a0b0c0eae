/*
 * Maps KbArticle to and from a JSON object with six required keys, handing each value to a Moshi
 * adapter obtained once in the constructor. fromJson reads keys in any order into nullable locals,
 * then rejects the object if any key never appeared. toJson writes all six keys in a fixed order,
 * so unknown input keys do not survive a round trip.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KbArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KbArticle>() {
  /**
   * The order of these names fixes the indices 0 to 5 matched in fromJson. Reordering them without
   * changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "content",
      "publishedAt",
      "tags",
      "availableAt")

  /**
   * Shared by both id and title, even though it is requested under the name "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val kbArticleContentAdapter: JsonAdapter<KbArticleContent> =
      moshi.adapter(KbArticleContent::class.java, emptySet(), "content")

  /**
   * Requested for the primitive long type, so publishedAt is read as a JSON number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "publishedAt")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for Tag elements rather
   * than for a raw List.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Tag::class.java), emptySet(), "tags")

  private val availableAtPayloadAdapter: JsonAdapter<AvailableAtPayload> =
      moshi.adapter(AvailableAtPayload::class.java, emptySet(), "availableAt")

  override fun fromJson(reader: JsonReader): KbArticle {
    var id: String? = null
    var title: String? = null
    var content: KbArticleContent? = null
    // Boxed Long so that null can mean "not seen yet"; 0 is a valid value and could not serve that
    // purpose.
    var publishedAt: Long? = null
    var tags: List<Tag>? = null
    var availableAt: AvailableAtPayload? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // The nested object goes to whatever adapter Moshi resolved for KbArticleContent, so that
        // adapter's own rule requiring "html" applies inside it.
        2 -> content = kbArticleContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        3 -> publishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
        4 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
            "tags", reader)
        5 -> availableAt = availableAtPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableAt", "availableAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the key and skipValue the whole value,
          // including nested objects or arrays, which leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing-key checks run in declaration order, so an object lacking both id and tags reports
    // id.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }

    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }

    if (content == null) {
      throw Util.missingProperty("content", "content", reader)
    }

    if (publishedAt == null) {
      throw Util.missingProperty("publishedAt", "publishedAt", reader)
    }

    if (tags == null) {
      throw Util.missingProperty("tags", "tags", reader)
    }

    if (availableAt == null) {
      throw Util.missingProperty("availableAt", "availableAt", reader)
    }

    // These !! assertions cannot fail, because every local was checked for null above.
    return KbArticle(
        id = id!!,
        title = title!!,
        content = content!!,
        publishedAt = publishedAt!!,
        tags = tags!!,
        availableAt = availableAt!!
    )
  }

  override fun toJson(writer: JsonWriter, value_: KbArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output always contains all six keys in this order, whatever order they had in the input.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    kbArticleContentAdapter.toJson(writer, value_.content)
    writer.name("publishedAt")
    longAdapter.toJson(writer, value_.publishedAt)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.name("availableAt")
    availableAtPayloadAdapter.toJson(writer, value_.availableAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("KbArticle").append(')') }
}
