/*
 * Converts AddressEntryApiAnswer to and from a JSON object with the keys type and value,
 * delegating each field to an adapter obtained from the Moshi instance at construction. Reading
 * fails on a null or absent field, and writing always emits both keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import answers.InquiryApiAnswerType

public class AddressEntryApiAnswerJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddressEntryApiAnswer>() {
  /**
   * selectName returns the position of a key in this list, so index 0 must stay type and index 1
   * must stay value to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val typeAdapter: JsonAdapter<InquiryApiAnswerType> = moshi.adapter(InquiryApiAnswerType::class.java, emptySet(), "type")

  private val addressEntryFieldsAdapter: JsonAdapter<AddressEntryFields> = moshi.adapter(AddressEntryFields::class.java, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): AddressEntryApiAnswer {
    var type: InquiryApiAnswerType? = null
    var value_: AddressEntryFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming the property and the reader path, instead
        // of waiting for the missing-property check after the loop.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> value_ = addressEntryFieldsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a key that never appeared reaches missingProperty, and a duplicated key keeps the last
    // value read.
    return AddressEntryApiAnswer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddressEntryApiAnswer?) {
    // Null is rejected here, so callers that need nullable output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    addressEntryFieldsAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AddressEntryApiAnswer").append(')')
  }
}
