/*
 * Converts between ArticleWithDetailsAllOfAuthor and a JSON object with the string fields id, name
 * and avatar, using Moshi's streaming reader and writer. A single String adapter, fetched once
 * from the Moshi instance, reads and writes all three values. The ArticleWithDetailsAllOf adapter
 * uses this adapter for its author field.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ConvertToStringTemplate",
  "RedundantExplicitType",
  "LocalVariableName",
)
public class ArticleWithDetailsAllOfAuthorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleWithDetailsAllOfAuthor>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ArticleWithDetailsAllOfAuthor").append(')')
    }

  /**
   * Names are matched by position: selectName returns 0 for id, 1 for name, 2 for avatar and -1
   * for any other name, so this order must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): ArticleWithDetailsAllOfAuthor {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, which is a different error from a key
        // that never appears, and a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> avatar = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("avatar", "avatar", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here means its key was absent, so missingProperty is thrown and
    // no partial object is returned.
    return ArticleWithDetailsAllOfAuthor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ArticleWithDetailsAllOfAuthor?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }
}
