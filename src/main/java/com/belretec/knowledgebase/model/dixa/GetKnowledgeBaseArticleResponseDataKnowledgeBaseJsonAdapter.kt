/*
 * Reads and writes GetKnowledgeBaseArticleResponseDataKnowledgeBase, whose single optional member
 * "article" is parsed by the nullable adapter Moshi supplies for KbArticle. fromJson records in
 * mask0 whether the name appeared. It uses the plain constructor when it did and the reflective
 * defaults constructor when it did not, caching that constructor in constructorRef.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetKnowledgeBaseArticleResponseDataKnowledgeBaseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetKnowledgeBaseArticleResponseDataKnowledgeBase>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val nullableKbArticleAdapter: JsonAdapter<KbArticle?> =
      moshi.adapter(KbArticle::class.java, emptySet(), "article")

  override fun fromJson(reader: JsonReader): GetKnowledgeBaseArticleResponseDataKnowledgeBase {
    var article: KbArticle? = null
    // All bits are set at the start, and reading "article" clears bit 0, so {"article":null} ends
    // at 0xfffffffe while {} stays at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          article = nullableKbArticleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the mask stays -1, so the defaults constructor receives article = null and mask -1
    // and applies the declared default, which is also null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetKnowledgeBaseArticleResponseDataKnowledgeBase(
          article = article
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetKnowledgeBaseArticleResponseDataKnowledgeBase> =
          this.constructorRef ?:
              GetKnowledgeBaseArticleResponseDataKnowledgeBase::class.java.getDeclaredConstructor(
              KbArticle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter that tells the defaults constructor apart
      // from the plain one.
      localConstructor.newInstance(
          article,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetKnowledgeBaseArticleResponseDataKnowledgeBase?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    // A null article is still passed to the nullable adapter, which calls nullValue on the writer
    // for this name.
    nullableKbArticleAdapter.toJson(writer, value.article)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(70) {
      append("GeneratedJsonAdapter(").append("GetKnowledgeBaseArticleResponseDataKnowledgeBase").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<GetKnowledgeBaseArticleResponseDataKnowledgeBase>? =
      null
}
