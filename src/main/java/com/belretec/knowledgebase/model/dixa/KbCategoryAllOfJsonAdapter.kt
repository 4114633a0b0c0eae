/*
 * Converts KbCategoryAllOf to and from JSON, where articles is required and categories may be
 * absent or null. fromJson records in a bit mask whether categories appeared. It then calls either
 * the plain constructor or the defaults constructor found by reflection. That reflective lookup is
 * cached in constructorRef for later calls.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class KbCategoryAllOfJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KbCategoryAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articles",
      "categories")

  private val listOfKbArticleBaseAdapter: JsonAdapter<List<KbArticleBase>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KbArticleBase::class.java),
      emptySet(), "articles")

  /**
   * Unlike the articles adapter, a null result from this one is accepted and stored as is.
   */
  private val nullableListOfKbCategoryAdapter: JsonAdapter<List<KbCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KbCategory::class.java),
      emptySet(), "categories")

  override fun fromJson(reader: JsonReader): KbCategoryAllOf {
    var articles: List<KbArticleBase>? = null
    var categories: List<KbCategory>? = null
    // Starts with every bit set. Bit 1 (value 2) stands for categories and is cleared once that
    // key is read, whatever its value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> articles = listOfKbArticleBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articles", "articles", reader)
        1 -> {
          categories = nullableListOfKbCategoryAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into -3 (0xfffffffd) even when the JSON value was null, so an
          // explicit null counts as provided.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"articles":[]} leaves mask0 at -1 and takes the reflective branch.
    // {"articles":[],"categories":null} gives -3 and calls the constructor directly with null.
    return if (mask0 == 0xfffffffd.toInt()) {
      KbCategoryAllOf(
          articles = articles ?: throw Util.missingProperty("articles",
          "articles", reader),
          categories = categories
      )
    } else {
      // Absent "categories" goes through the synthetic defaults constructor
      val localConstructor: Constructor<KbCategoryAllOf> = this.constructorRef ?:
          KbCategoryAllOf::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. mask0, with bit 1 still set, tells the
      // constructor to use the declared default for categories.
      localConstructor.newInstance(
          articles ?: throw Util.missingProperty("articles", "articles", reader),
          categories,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: KbCategoryAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("articles")
    listOfKbArticleBaseAdapter.toJson(writer, value_.articles)
    writer.name("categories")
    // A null categories goes through the nullable adapter, so whether the key then appears depends
    // on the writer's serializeNulls setting.
    nullableListOfKbCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  /**
   * Volatile so that a constructor stored by one thread is visible to others. Two racing threads
   * may both perform the lookup, and the later write simply replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<KbCategoryAllOf>? = null
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KbCategoryAllOf").append(')') }
}
