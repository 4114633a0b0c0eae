/*
 * Converts CategoryAllOf to and from a JSON object with a required string slug and an optional
 * featuredImageUrl. Reading walks the object once and fills local variables. A bit mask records
 * whether featuredImageUrl was seen, and that mask picks between the plain constructor and a
 * cached reflective constructor that applies the Kotlin default. Writing emits both names in a
 * fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "featuredImageUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "featuredImageUrl")

  @Volatile
  private var constructorRef: Constructor<CategoryAllOf>? = null

  override fun fromJson(reader: JsonReader): CategoryAllOf {
    var slug: String? = null
    var featuredImageUrl: String? = null
    // Starts with every bit set, and each set bit is a constructor parameter whose default should
    // still be used, so bit 1 stands for featuredImageUrl.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> slug = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        1 -> {
          featuredImageUrl = this.nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks featuredImageUrl as supplied even when its JSON value is null: -1
          // and 0xfffffffd gives -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only featuredImageUrl has a default, so the mask equals 0xfffffffd exactly when that key was
    // present; a missing slug still throws missingProperty in either branch.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryAllOf(
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl = featuredImageUrl
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoryAllOf> = this.constructorRef ?:
          CategoryAllOf::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup result is kept after the first use, and the field is volatile so a
        // constructor stored by one thread is seen by others.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          featuredImageUrl,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    this.stringAdapter.toJson(writer, value_.slug)
    writer.name("featuredImageUrl")
    this.nullableStringAdapter.toJson(writer, value_.featuredImageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CategoryAllOf").append(')') }
}
