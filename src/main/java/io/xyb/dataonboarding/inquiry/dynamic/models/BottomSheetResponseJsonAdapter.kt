/*
 * Reads and writes BottomSheetResponse as a JSON object whose four fields are all optional. Unlike
 * the address adapters, a missing key and a JSON null both just leave the field null, so an empty
 * object {} gives a response with every field null.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BottomSheetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BottomSheetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display", "headline",
      "body")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A single adapter serves display, headline and body, because all three share the
   * MessageResponse type.
   */
  private val messageResponseAdapter: JsonAdapter<MessageResponse?> =
      moshi.adapter(MessageResponse::class.java, emptySet(), "display")

  public override fun fromJson(reader: JsonReader): BottomSheetResponse {
    var id: String? = null
    var display: MessageResponse? = null
    var headline: MessageResponse? = null
    var body: MessageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There are no null checks here: a JSON null assigns null, and a repeated key overwrites
        // the earlier value.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> display = messageResponseAdapter.fromJson(reader)
        2 -> headline = messageResponseAdapter.fromJson(reader)
        3 -> body = messageResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BottomSheetResponse(
        id = id,
        display = display,
        headline = headline,
        body = body
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BottomSheetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named unconditionally, and for null fields the writer's serializeNulls setting
    // decides whether the key appears in the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("display")
    messageResponseAdapter.toJson(writer, value_.display)
    writer.name("headline")
    messageResponseAdapter.toJson(writer, value_.headline)
    writer.name("body")
    messageResponseAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BottomSheetResponse").append(')')
  }
}
