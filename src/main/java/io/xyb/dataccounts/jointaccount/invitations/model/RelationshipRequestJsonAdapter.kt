/*
 * Reads and writes RelationshipRequest as a two-key JSON object, where "value" holds a
 * RelationshipValue constant and "other_text" holds a string. Both fields are required. Reading
 * walks the object once in any key order, skips keys it does not know, and fails if either key is
 * null or absent. Writing always emits both keys in a fixed order.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RelationshipRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RelationshipRequest>() {
  /**
   * These positions become the selectName indices 0 and 1 matched in fromJson, so any reordering
   * must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "other_text")

  private val relationshipValueAdapter: JsonAdapter<RelationshipRequest.RelationshipValue> =
      moshi.adapter(RelationshipRequest.RelationshipValue::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "otherText")

  public override fun fromJson(reader: JsonReader): RelationshipRequest {
    var value: RelationshipRequest.RelationshipValue? = null
    var otherText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = relationshipValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        1 -> otherText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("otherText", "other_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested objects or arrays under an unknown key, so extra fields
          // in the input do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RelationshipRequest(
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        otherText = otherText ?: throw Util.missingProperty("otherText", "other_text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RelationshipRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    relationshipValueAdapter.toJson(writer, value_.value)
    writer.name("other_text")
    stringAdapter.toJson(writer, value_.otherText)
    writer.endObject()
  }

  /**
   * The capacity of 41 equals the length of the built text: 21 characters for the prefix, 19 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RelationshipRequest").append(')')
  }
}
