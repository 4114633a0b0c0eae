/*
 * Converts Category to and from a JSON object with required non-null id, title and slug strings
 * and a featuredImageUrl that may be null or absent. fromJson reads names in any order, skips
 * unknown ones and tracks in a mask whether featuredImageUrl appeared. It then builds the object
 * directly or through the Kotlin synthetic defaults constructor, whose lookup is cached in
 * constructorRef. toJson writes all four fields in a fixed order and rejects a null root value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * selectName returns the index into this list, so the when branches below must keep the same
   * order: id 0, title 1, slug 2, featuredImageUrl 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "featuredImageUrl")

  /**
   * One adapter serves id, title and slug, since all three are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "featuredImageUrl")

  @Volatile
  private var constructorRef: Constructor<Category>? = null

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var featuredImageUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any required field throws at once rather than at the later
        // missing-property check.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> slug = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        3 -> {
          featuredImageUrl = this.nullableStringAdapter.fromJson(reader)
          // featuredImageUrl is parameter 3, so clearing bit 3 turns -1 into 0xfffffff7, which is
          // -9; any present value, even null, suppresses the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Any other mask means featuredImageUrl was absent, so the defaults constructor must fill it
    // in; id, title and slug are checked in both branches.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Category(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl = featuredImageUrl
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Category> = this.constructorRef ?:
          Category::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing mask and null marker match the Int and DEFAULT_CONSTRUCTOR_MARKER parameter
      // types looked up above.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    this.stringAdapter.toJson(writer, value_.slug)
    writer.name("featuredImageUrl")
    this.nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of GeneratedJsonAdapter(Category): 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}
