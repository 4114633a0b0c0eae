/*
 * Converts between JSON objects and SuggestedArticle values, accepting the eight known keys in any
 * order and writing them back in a fixed order. Each field goes through an adapter taken from the
 * Moshi instance at construction. fromJson collects values into local nullables and builds the
 * object only after the closing brace. Six properties are mandatory. tags and highlights have
 * defaults, so a bit mask records which of them appeared and chooses between the plain constructor
 * and the Kotlin defaults constructor, whose lookup is cached in constructorRef.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [SuggestedArticle].
 */
public class SuggestedArticleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedArticle>() {
  /**
   * The order of the names fixes the index selectName returns: "id" is 0 and "highlights" is 7,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt",
      "slug", "pinned", "category", "tags", "highlights")

  /**
   * This one String adapter serves id, title and slug, even though it is requested under the name
   * id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastPublishedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pinned")

  private val baseCategoryAdapter: JsonAdapter<BaseCategory> =
      moshi.adapter(BaseCategory::class.java, emptySet(), "category")

  /**
   * Because the type is nullable, a JSON null for tags yields null instead of an error.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableSuggestedArticleAllOfHighlightsAdapter:
      JsonAdapter<SuggestedArticleAllOfHighlights?> =
      moshi.adapter(SuggestedArticleAllOfHighlights::class.java, emptySet(), "highlights")

  @Volatile
  private var constructorRef: Constructor<SuggestedArticle>? = null

  /**
   * Capacity 38 is the exact result length: a 21-character prefix, a 16-character name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SuggestedArticle").append(')')
  }


  override fun fromJson(reader: JsonReader): SuggestedArticle {
    var id: String? = null
    var title: String? = null
    var lastPublishedAt: Long? = null
    var slug: String? = null
    var pinned: Boolean? = null
    var category: BaseCategory? = null
    var tags: List<String>? = null
    var highlights: SuggestedArticleAllOfHighlights? = null
    // A set bit i means constructor parameter i takes its default. Starting at -1 sets every bit,
    // and only bit 6 (tags) and bit 7 (highlights) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here at once, while an absent key is
          // caught only after the object closes.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          lastPublishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
        }
        3 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        }
        4 -> {
          pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned", "pinned",
              reader)
        }
        5 -> {
          category = baseCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }
        6 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          // Clearing 0x40 marks tags as present even when its value was null, so an explicit null
          // overrides the default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          highlights = nullableSuggestedArticleAllOfHighlightsAdapter.fromJson(reader)
          // Clearing 0x80 marks highlights as present; once both keys are read, -1 has become
          // 0xffffff3f.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next selectName starts at the
          // following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 6 and 7 can differ, so this comparison is true exactly when both optional keys
    // were read.
    if (mask0 == 0xfffffF3F.toInt()) {
      // All parameters with defaults are present.
      return SuggestedArticle(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
          category = category ?: throw Util.missingProperty("category", "category", reader),
          tags = tags,
          highlights = highlights
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SuggestedArticle> = this.constructorRef ?:
          SuggestedArticle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, BaseCategory::class.java, List::class.java,
          SuggestedArticleAllOfHighlights::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which defaults to apply. If only tags was read, the mask is
      // 0xffffffbf: bit 7 makes highlights take its default, while the tags that was read is kept.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
          category ?: throw Util.missingProperty("category", "category", reader),
          tags,
          highlights,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in declaration order whatever the input order was; a null value is rejected
   * rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
    writer.name("category")
    baseCategoryAdapter.toJson(writer, value_.category)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("highlights")
    nullableSuggestedArticleAllOfHighlightsAdapter.toJson(writer, value_.highlights)
    writer.endObject()
  }
}
