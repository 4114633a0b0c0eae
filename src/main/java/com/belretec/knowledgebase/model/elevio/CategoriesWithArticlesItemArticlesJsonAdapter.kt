/*
 * Converts CategoriesWithArticlesItemArticles to and from a JSON object with required "pageInfo"
 * and "results" fields, passing each field to its own Moshi adapter. fromJson accepts the keys in
 * any order and skips unknown ones. It checks both fields only after endObject, so an object
 * missing either one fails even when the other was read. toJson always writes pageInfo before
 * results.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CategoriesWithArticlesItemArticles].
 */
@OptIn(ExperimentalStdlibApi::class)
public class CategoriesWithArticlesItemArticlesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategoriesWithArticlesItemArticles>() {
  /**
   * The option order matters: selectName returns 0 for "pageInfo" and 1 for "results", matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "results")

  private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java,
      emptySet(), "pageInfo")

  private val listOfCategoriesWithArticlesItemArticlesResultsAdapter:
      JsonAdapter<List<CategoriesWithArticlesItemArticlesResults>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CategoriesWithArticlesItemArticlesResults::class.java), emptySet(), "results")

  /**
   * 56 is 21 + 34 + 1, the exact length of the string built.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CategoriesWithArticlesItemArticles").append(')') }

  public override fun fromJson(reader: JsonReader): CategoriesWithArticlesItemArticles {
    var pageInfo: PageInfo? = null
    var results: List<CategoriesWithArticlesItemArticlesResults>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once instead of leaving the local unset.
        0 -> pageInfo = pageInfoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
        1 -> results = listOfCategoriesWithArticlesItemArticlesResultsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoriesWithArticlesItemArticles(
        pageInfo = pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CategoriesWithArticlesItemArticles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageInfo")
    pageInfoAdapter.toJson(writer, value_.pageInfo)
    writer.name("results")
    listOfCategoriesWithArticlesItemArticlesResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
