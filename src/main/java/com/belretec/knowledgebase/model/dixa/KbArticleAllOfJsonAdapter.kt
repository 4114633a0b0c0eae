/*
 * Converts KbArticleAllOf to and from a JSON object through Moshi, delegating each property to an
 * adapter that is looked up once from the given Moshi at construction. fromJson gathers the four
 * fields into nullable locals in whatever order the keys arrive, then builds the object, throwing
 * on an explicit null or an absent key. toJson writes the fields back in a fixed order.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class KbArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<KbArticleAllOf>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson: content 0,
   * publishedAt 1, tags 2, availableAt 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "publishedAt", "tags",
      "availableAt")

  private val kbArticleContentAdapter: JsonAdapter<KbArticleContent> =
      moshi.adapter(KbArticleContent::class.java, emptySet(), "content")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "publishedAt")

  /**
   * The element type Tag is passed through a parameterized List type, so the list adapter decodes
   * each element as a Tag.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "tags")

  private val availableAtPayloadAdapter: JsonAdapter<AvailableAtPayload> =
      moshi.adapter(AvailableAtPayload::class.java, emptySet(), "availableAt")

  override fun fromJson(reader: JsonReader): KbArticleAllOf {
    var content: KbArticleContent? = null
    var publishedAt: Long? = null
    var tags: List<Tag>? = null
    var availableAt: AvailableAtPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for a present key throws here at once, before any later keys are read.
        0 -> content = kbArticleContentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        1 -> publishedAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
        2 -> tags = listOfTagAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tags", "tags", reader)
        3 -> availableAt = availableAtPayloadAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("availableAt", "availableAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws; for example, an
    // object with only content and tags fails on publishedAt first, because the checks run in
    // argument order.
    return KbArticleAllOf(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
            reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        availableAt = availableAt ?: throw Util.missingProperty("availableAt", "availableAt",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KbArticleAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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

  /**
   * Capacity 36 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 14 for
   * "KbArticleAllOf", 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("KbArticleAllOf").append(')')
  }
}
