/*
 * Converts the suggest-from-context request body to and from JSON, with four required fields and
 * an optional "paging" field that defaults to null. fromJson collects each field into a nullable
 * local and tracks in mask0 whether paging was seen. After the object closes, it picks either the
 * plain constructor or the Kotlin default-argument constructor, which it reaches by reflection.
 * The reflected constructor is looked up once and cached in constructorRef for later calls.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SuggestFromContextArticlesPostJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestFromContextArticlesPost>() {
  /**
   * selectName returns the position in this list, so the when branches 0 to 4 must keep this
   * order.
   */
  private val options =
      JsonReader.Options.of("languageId", "pageUrl", "keywords", "autosuggest", "paging")

  /**
   * One String adapter serves both languageId and pageUrl.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "languageId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "autosuggest")

  private val nullableFindArticlesPostPagingAdapter:
      JsonAdapter<FindArticlesPostPaging?> =
      moshi.adapter(FindArticlesPostPaging::class.java, emptySet(), "paging")

  /**
   * Volatile, so a constructor stored by one thread is visible to others; if two threads race,
   * each may do its own lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestFromContextArticlesPost>? =
      null

  public override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("SuggestFromContextArticlesPost").append(')')
  }

  public override fun fromJson(reader: JsonReader): SuggestFromContextArticlesPost {
    var languageId: String? = null
    var pageUrl: String? = null
    var keywords: List<String>? = null
    var autosuggest: Boolean? = null
    var paging: FindArticlesPostPaging? = null
    // mask0 starts with every bit set, meaning each defaultable parameter takes its default;
    // paging is parameter index 4, so its bit is 1 shl 4 = 16 (0x10).
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          languageId =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("languageId", "languageId", reader)
        }
        1 -> {
          pageUrl =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
        }
        2 -> {
          keywords =
              listOfStringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("keywords", "keywords", reader)
        }
        3 -> {
          autosuggest =
              booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("autosuggest", "autosuggest",
                      reader)
        }
        4 -> {
          // The nullable adapter accepts an explicit JSON null, which still counts as present and
          // passes null rather than using the default.
          paging = nullableFindArticlesPostPagingAdapter.fromJson(reader)
          // Clear the default-value bit for paging
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 4 turns -1 into 0xffffffef (-17), so equality means paging appeared, every
    // argument is known, and the ordinary constructor can be called without reflection.
    if (mask0 == 0xffffffef.toInt()) {
      return SuggestFromContextArticlesPost(
          languageId = languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
          pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
          keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          autosuggest = autosuggest ?: throw Util.missingProperty("autosuggest",
              "autosuggest", reader),
          paging = paging)
    } else {
      // Without paging the mask stays -1, and the synthetic constructor, which takes the mask and
      // a marker, fills paging from its declared default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SuggestFromContextArticlesPost> =
          this.constructorRef ?: SuggestFromContextArticlesPost::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, FindArticlesPostPaging::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Required fields are still checked here, so a missing one throws missingProperty on either
      // path; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          languageId ?: throw Util.missingProperty("languageId", "languageId", reader),
          pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader),
          keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
          autosuggest ?: throw Util.missingProperty("autosuggest", "autosuggest", reader),
          paging,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestFromContextArticlesPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languageId")
    stringAdapter.toJson(writer, value_.languageId)
    writer.name("pageUrl")
    stringAdapter.toJson(writer, value_.pageUrl)
    writer.name("keywords")
    listOfStringAdapter.toJson(writer, value_.keywords)
    writer.name("autosuggest")
    booleanAdapter.toJson(writer, value_.autosuggest)
    writer.name("paging")
    nullableFindArticlesPostPagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
