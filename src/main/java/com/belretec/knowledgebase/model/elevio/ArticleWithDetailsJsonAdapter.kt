/*
 * Converts ArticleWithDetails to and from a JSON object with Moshi, using one delegate adapter per
 * property type. fromJson reads names in any order into local nullable holders and records in
 * mask0 which of the three optional properties appeared. It then calls either the primary
 * constructor or a cached reflective defaults constructor. toJson writes all sixteen properties in
 * a fixed order. Required properties must be present and non-null, while tags, summary and
 * featuredImageUrl may be absent or null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleWithDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleWithDetails>() {
  /**
   * The order fixes the indices that selectName returns: 0 is id and 15 is featuredImageUrl,
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lastPublishedAt",
      "slug", "pinned", "body", "createdAt", "lastUpdatedAt", "category", "author", "contributors",
      "wordCount", "keywords", "tags", "summary", "featuredImageUrl")

  /**
   * Reused for title, slug and body as well as id, since all four are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "lastPublishedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "pinned")

  private val baseCategoryAdapter: JsonAdapter<BaseCategory> = moshi.adapter(BaseCategory::class.java,
      emptySet(), "category")

  private val articleWithDetailsAllOfAuthorAdapter: JsonAdapter<ArticleWithDetailsAllOfAuthor> =
      moshi.adapter(ArticleWithDetailsAllOfAuthor::class.java, emptySet(), "author")

  /**
   * Also serves keywords, while tags reads the same element type through
   * nullableListOfStringAdapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contributors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "wordCount")

  /**
   * Same List<String> type as listOfStringAdapter, but typed nullable so a JSON null for tags is
   * kept instead of rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "summary")

  @Volatile
  private var constructorRef: Constructor<ArticleWithDetails>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArticleWithDetails").append(')')
  }

  /**
   * A duplicate name overwrites the earlier value. An explicit null for a required property throws
   * at once, while an absent required property throws only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): ArticleWithDetails {
    var id: String? = null
    var title: String? = null
    var lastPublishedAt: Long? = null
    var slug: String? = null
    var pinned: Boolean? = null
    var body: String? = null
    var createdAt: Long? = null
    var lastUpdatedAt: Long? = null
    var category: BaseCategory? = null
    var author: ArticleWithDetailsAllOfAuthor? = null
    var contributors: List<String>? = null
    var wordCount: Int? = null
    var keywords: List<String>? = null
    var tags: List<String>? = null
    var summary: String? = null
    var featuredImageUrl: String? = null
    // Bits of optional properties are cleared once read; any cleared bit needs the defaults constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        // A JSON null here fails immediately with the property name, before any missing-property
        // check runs.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> lastPublishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader)
        3 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        4 -> pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinned",
            "pinned", reader)
        5 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        6 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        7 -> lastUpdatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader)
        8 -> category = baseCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
        9 -> author = articleWithDetailsAllOfAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
        10 -> contributors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contributors", "contributors", reader)
        11 -> wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
        12 -> keywords = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords", reader)
        13 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          // Clears bit 13 (0x2000). An explicit JSON null still clears it, so tags ends up null
          // instead of taking its default.
          mask0 = (mask0 and -0x2001)
        }
        14 -> {
          summary = nullableStringAdapter.fromJson(reader)
          // Clears bit 14 (0x4000) for summary, even when the value is null.
          mask0 = (mask0 and -0x4001)
        }
        15 -> {
          featuredImageUrl = nullableStringAdapter.fromJson(reader)
          // Clears bit 15 (0x8000) for featuredImageUrl, even when the value is null.
          mask0 = (mask0 and -0x8001)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -57345 is -1 with bits 13, 14 and 15 cleared (~0xE000), so this branch runs only when tags,
    // summary and featuredImageUrl all appeared. For example, if only tags was read, mask0 is -1
    // and -0x2001 = -8193, which sends control to the else branch.
    if (mask0 == -57345) {
      return ArticleWithDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        lastUpdatedAt = lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt",
            "lastUpdatedAt", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        contributors = contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
        wordCount = wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
        keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
        tags = tags,
        summary = summary,
        featuredImageUrl = featuredImageUrl
      )
    } else {
      // The defaults constructor takes the sixteen properties, then the Int mask, then a marker.
      // Long, Boolean and Int are given as primitive classes to match its signature. Bits still
      // set in the mask select the defaults declared by ArticleWithDetails. With mask -8193,
      // summary and featuredImageUrl get their defaults and tags keeps the parsed value.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleWithDetails> =
          this.constructorRef ?: ArticleWithDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          BaseCategory::class.java, ArticleWithDetailsAllOfAuthor::class.java, List::class.java,
          Int::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cached so that only the first object lacking an optional property pays for the
          // getDeclaredConstructor lookup.
          this.constructorRef = it
      }
      // Required properties are checked again here, so a missing one throws before newInstance
      // runs. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
          body ?: throw Util.missingProperty("body", "body", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
          category ?: throw Util.missingProperty("category", "category", reader),
          author ?: throw Util.missingProperty("author", "author", reader),
          contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
          wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
          keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          tags,
          summary,
          featuredImageUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property, passing null optional values straight to their nullable adapters.
   * Whether a null keeps its name in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleWithDetails?) {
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
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("lastUpdatedAt")
    longAdapter.toJson(writer, value_.lastUpdatedAt)
    writer.name("category")
    baseCategoryAdapter.toJson(writer, value_.category)
    writer.name("author")
    articleWithDetailsAllOfAuthorAdapter.toJson(writer, value_.author)
    writer.name("contributors")
    listOfStringAdapter.toJson(writer, value_.contributors)
    writer.name("wordCount")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("keywords")
    listOfStringAdapter.toJson(writer, value_.keywords)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("featuredImageUrl")
    nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }
}
