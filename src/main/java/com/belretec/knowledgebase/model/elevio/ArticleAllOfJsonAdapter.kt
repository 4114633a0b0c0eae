/*
 * Reads and writes ArticleAllOf as a JSON object with an optional "summary" string, skipping any
 * other keys. fromJson uses a bit mask to track whether "summary" was present, then uses either
 * the direct constructor or a cached default-argument constructor. toJson always emits "summary",
 * including when it is null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("summary")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "summary")

  @Volatile
  private var constructorRef: Constructor<ArticleAllOf>? = null

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ArticleAllOf").append(')') }

  override fun fromJson(reader: JsonReader): ArticleAllOf {
    var summary: String? = null
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          summary = this.nullableStringAdapter.fromJson(reader)
          // Bit 0 matches summary, the first constructor parameter; clearing it keeps a JSON null
          // as given rather than replacing it with the default.
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (`mask0` == 0xfffffffe.toInt()) {
      ArticleAllOf(
        summary = summary
      )
    } else {
      // Reached only when "summary" never appeared; set mask bits tell the synthetic constructor
      // which defaults to apply, and the trailing null fills its marker parameter.
      val localConstructor: Constructor<ArticleAllOf> = this.constructorRef ?:
          ArticleAllOf::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          summary,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleAllOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    this.nullableStringAdapter.toJson(writer, value.summary)
    writer.endObject()
  }
}
