/*
 * Converts ReasonRequest to and from a JSON object with the keys "value" and "other_text". The
 * category goes through an enum adapter and the text through a string adapter, both obtained once
 * from the Moshi instance. Reading gathers both fields, in any key order, into local variables and
 * builds the object only after the closing brace, so both keys must be present and non-null.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReasonRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReasonRequest>() {
  /**
   * The order matters: selectName returns 0 for "value" and 1 for "other_text", and the branches
   * in fromJson depend on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "other_text")

  private val reasonValueAdapter: JsonAdapter<ReasonRequest.ReasonCategory> =
      moshi.adapter(ReasonRequest.ReasonCategory::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "otherText")

  public override fun fromJson(reader: JsonReader): ReasonRequest {
    var value: ReasonRequest.ReasonCategory? = null
    var otherText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here and reports the key's path; a repeated key just
        // overwrites the earlier value.
        0 -> value = reasonValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        1 -> otherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherText",
            "other_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null here only when its key never appeared, which is reported as a missing
    // property.
    return ReasonRequest(
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        otherText = otherText ?: throw Util.missingProperty("otherText", "other_text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReasonRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    reasonValueAdapter.toJson(writer, value_.value)
    writer.name("other_text")
    stringAdapter.toJson(writer, value_.otherText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReasonRequest").append(')')
  }
}
