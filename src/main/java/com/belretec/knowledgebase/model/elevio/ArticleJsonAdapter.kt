/*
 * Reads and writes Article objects as JSON objects with seven named properties, using a name table
 * and per-type adapters taken from the Moshi instance. fromJson collects each property into a
 * local variable and records in a bit mask which of the two optional properties appeared. It then
 * builds the Article through the primary constructor when both appeared, and through Kotlin's
 * defaults constructor otherwise. toJson writes all seven properties in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
  /**
   * selectName returns the index into this table, so the when branches in fromJson must keep the
   * same order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "title", "lastPublishedAt", "slug", "pinned", "tags", "summary")

  /**
   * One String adapter serves id, title and slug, because none of them carries qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.java, emptySet(), "lastPublishedAt")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "pinned")

  /**
   * Unlike the required properties, a null result from this adapter and the one below is stored as
   * the value instead of being thrown on.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "summary")

  @Volatile
  private var constructorRef: Constructor<Article>? = null

  /**
   * Capacity 29 is the exact length: 21 characters of prefix, 7 of the name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Article").append(')')
  }

  override fun fromJson(reader: JsonReader): Article {
    var id: String? = null
    var title: String? = null
    var lastPublishedAt: Long? = null
    var slug: String? = null
    var pinned: Boolean? = null
    var tags: List<String>? = null
    var summary: String? = null
    // Bits are cleared for each optional property that was present
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required property given as JSON null fails here via unexpectedNull, and if a key
        // repeats, the later value replaces the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> lastPublishedAt = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        4 -> pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned", "pinned", reader)
        5 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          // Bit 5 is cleared even when tags is JSON null, so an explicit null is kept instead of
          // the constructor default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          summary = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys present, -1 loses 0x20 and 0x40 and becomes 0xffffff9f. With only
    // tags present it stays 0xffffffdf, so the else branch runs.
    if (mask0 == 0xffffff9f.toInt()) {
      // All optional properties were present, so the primary constructor can be used
      return Article(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        lastPublishedAt = lastPublishedAt
          ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
        tags = tags,
        summary = summary
      )
    } else {
      // Use the synthetic defaults constructor so missing optional properties get their defaults
      val localConstructor: Constructor<Article> = this.constructorRef
        ?: Article::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // Required properties still throw missingProperty when absent. In mask0 each bit that is
      // still set tells the synthetic constructor to use that parameter's default, so a set bit 6
      // fills summary's default and the null passed for it is ignored.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
        tags,
        summary,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Article?) {
    // Callers that need null output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Properties are written in declaration order, and tags and summary are handed to their
    // adapters even when null.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("lastPublishedAt")
    longAdapter.toJson(writer, value_.lastPublishedAt)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("pinned")
    booleanAdapter.toJson(writer, value_.pinned)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.endObject()
  }
}
