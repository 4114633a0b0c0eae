/*
 * Converts ArticleCommentPostAllOf to and from a JSON object with a required "text" and an
 * optional "email", ignoring other keys. A null "text" fails as soon as it is read, while a
 * missing one fails only after the whole object is consumed. Bit 1 of the mask records whether
 * "email" was seen, which decides between the direct constructor and a cached default-argument
 * one.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleCommentPostAllOfJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleCommentPostAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<ArticleCommentPostAllOf>? = null

  /**
   * 45 is the exact result length: 21 prefix characters, 23 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ArticleCommentPostAllOf").append(')') }

  override fun fromJson(reader: JsonReader): ArticleCommentPostAllOf {
    var text: String? = null
    var email: String? = null
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          text = this.stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          email = this.nullableStringAdapter.fromJson(reader)
          // Only bit 1 is ever cleared; bit 0 belongs to text, which has no default, so it stays
          // set.
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"hi","email":null} gives 0xfffffffd and keeps email null; {"text":"hi"}
    // keeps -1 and takes the reflective path. A duplicate key just overwrites the earlier value.
    return if (`mask0` == 0xfffffffd.toInt()) {
      ArticleCommentPostAllOf(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        email = email
      )
    } else {
      val localConstructor: Constructor<ArticleCommentPostAllOf> = this.constructorRef ?:
          ArticleCommentPostAllOf::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          email,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleCommentPostAllOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    this.stringAdapter.toJson(writer, value.text)
    // The "email" name is written even when its value is null.
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
