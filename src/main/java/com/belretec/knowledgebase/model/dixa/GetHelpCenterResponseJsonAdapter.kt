/*
 * Reads and writes GetHelpCenterResponse as an object with a required "data" member, handing the
 * nested value to the adapter Moshi supplies for GetHelpCenterResponseData. Any other name is
 * skipped together with its value.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHelpCenterResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHelpCenterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val getHelpCenterResponseDataAdapter: JsonAdapter<GetHelpCenterResponseData> =
      moshi.adapter(GetHelpCenterResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): GetHelpCenterResponse {
    var data: GetHelpCenterResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, and if "data" repeats, the later value overwrites
        // the earlier one.
        0 -> data = getHelpCenterResponseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing check runs after endObject, so the whole object is consumed before {} is
    // rejected with missingProperty.
    return GetHelpCenterResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetHelpCenterResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null response is rejected above and data is non-null, so the output always has the shape
    // {"data": {...}}.
    writer.beginObject()
    writer.name("data")
    getHelpCenterResponseDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(43) {
      append("GeneratedJsonAdapter(").append("GetHelpCenterResponse").append(')')
    }
}
