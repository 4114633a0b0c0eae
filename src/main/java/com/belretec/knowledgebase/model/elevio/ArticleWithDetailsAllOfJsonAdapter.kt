/*
 * Reads and writes ArticleWithDetailsAllOf as a JSON object of nine fields using Moshi's streaming
 * API. The adapters for each value type are fetched from Moshi once, at construction; author and
 * category go through their own adapters, and one List<String> adapter serves both contributors
 * and keywords. fromJson collects fields into locals while a bit mask records whether
 * featuredImageUrl was seen. If it was seen, fromJson calls the constructor directly; if it was
 * absent, it calls the Kotlin defaults constructor by reflection so the declared default applies.
 * toJson writes all nine names in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ConvertToStringTemplate",
  "RedundantExplicitType",
  "LocalVariableName",
)
public class ArticleWithDetailsAllOfJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleWithDetailsAllOf>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ArticleWithDetailsAllOf").append(')')
    }

  /**
   * Each name's position is the index that selectName returns and the branch number in fromJson,
   * so reordering this list means renumbering those branches; featuredImageUrl at index 8 also
   * matches the bit that the mask clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "createdAt",
      "lastUpdatedAt", "category", "author", "contributors", "wordCount", "keywords",
      "featuredImageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "body")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val baseCategoryAdapter: JsonAdapter<BaseCategory> =
      moshi.adapter<BaseCategory>(BaseCategory::class.java, emptySet(), "category")

  private val articleWithDetailsAllOfAuthorAdapter:
      JsonAdapter<ArticleWithDetailsAllOfAuthor> =
      moshi.adapter<ArticleWithDetailsAllOfAuthor>(ArticleWithDetailsAllOfAuthor::class.java,
      emptySet(), "author")

  /**
   * One adapter serves both contributors and keywords; the last argument only names the property
   * for error messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "contributors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "wordCount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "featuredImageUrl")

  @Volatile
  private var constructorRef: Constructor<ArticleWithDetailsAllOf>? = null

  public override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOf {
    var body: String? = null
    var createdAt: Long? = null
    var lastUpdatedAt: Long? = null
    var category: BaseCategory? = null
    var author: ArticleWithDetailsAllOfAuthor? = null
    var contributors: List<String>? = null
    var wordCount: Int? = null
    var keywords: List<String>? = null
    var featuredImageUrl: String? = null
    // Starts with every bit set, and bit 8 is cleared only when featuredImageUrl is read. Only
    // that parameter has a bit, because the other eight must appear or fromJson throws.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("body", "body", reader)
        1 -> createdAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
        2 -> lastUpdatedAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader)
        3 -> category = baseCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "category", reader)
        4 -> author = articleWithDetailsAllOfAuthorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("author", "author", reader)
        5 -> contributors = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contributors", "contributors", reader)
        6 -> wordCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wordCount", "wordCount", reader)
        7 -> keywords = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keywords", "keywords", reader)
        8 -> {
          // An explicit null still counts as present and clears the bit, so null is passed rather
          // than the default; only an absent key leads to the default.
          featuredImageUrl = nullableStringAdapter.fromJson(reader)
          // Marks the optional featuredImageUrl parameter as present.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: -1 is 0xffffffff, and clearing bit 8 gives 0xfffffeff, so equality here means
    // featuredImageUrl appeared and the primary constructor can take it directly.
    if (mask0 == 0xfffffeff.toInt()) {
      // All parameters, excluding the optional ones, are present.
      return ArticleWithDetailsAllOf(
          body = body ?: throw Util.missingProperty("body", "body", reader),
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          lastUpdatedAt = lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt",
              "lastUpdatedAt", reader),
          category = category ?: throw Util.missingProperty("category", "category", reader),
          author = author ?: throw Util.missingProperty("author", "author", reader),
          contributors = contributors ?: throw Util.missingProperty("contributors", "contributors",
              reader),
          wordCount = wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
          keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          featuredImageUrl = featuredImageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleWithDetailsAllOf> = this.constructorRef ?:
          ArticleWithDetailsAllOf::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, BaseCategory::class.java,
          ArticleWithDetailsAllOfAuthor::class.java, List::class.java,
          Int::class.javaPrimitiveType, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup needs the nine parameter types followed by an Int for the mask and the
          // marker class, matching Kotlin's layout for the defaults constructor, so any change to
          // the class's parameters must be mirrored here.
          this.constructorRef = it }
      // Arguments follow the parameter order, then mask0, whose set bit 8 tells the defaults
      // constructor to use featuredImageUrl's declared default, then null for the marker; absent
      // required fields still throw missingProperty here.
      return localConstructor.newInstance(body ?: throw Util.missingProperty("body", "body", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          lastUpdatedAt ?: throw Util.missingProperty("lastUpdatedAt", "lastUpdatedAt", reader),
          category ?: throw Util.missingProperty("category", "category", reader),
          author ?: throw Util.missingProperty("author", "author", reader),
          contributors ?: throw Util.missingProperty("contributors", "contributors", reader),
          wordCount ?: throw Util.missingProperty("wordCount", "wordCount", reader),
          keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          featuredImageUrl,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleWithDetailsAllOf?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
    // The value goes to the nullable adapter even when null; whether a null actually appears in
    // the output depends on the writer's null-serialization setting.
    writer.name("featuredImageUrl")
    nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }
}
