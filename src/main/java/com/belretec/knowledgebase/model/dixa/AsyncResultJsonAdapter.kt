/*
 * Converts the status object to and from JSON, reading the status string through Moshi's String
 * adapter. Unknown keys are skipped, a null or missing status throws, and writing emits only the
 * status key.
 */
package com.belretec.knowledgebase.model.dixa

import support.ToStringBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AsyncResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AsyncResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "status")

  /**
   * For the input {"status":"x","extra":1}, status matches index 0 and extra gets -1, so both its
   * name and its value are skipped, giving AsyncResult(status = "x").
   */
  override fun fromJson(reader: JsonReader): AsyncResult {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-status check runs only after the whole object has been read, so an absent key is
    // reported after all keys are consumed.
    reader.endObject()
    return AsyncResult(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AsyncResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = ToStringBuilder.build(StringBuilder(33),
      "GeneratedJsonAdapter(", "AsyncResult", ')', "toString(...)")
}
