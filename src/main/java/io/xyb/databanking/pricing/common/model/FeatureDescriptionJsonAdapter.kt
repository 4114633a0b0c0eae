/*
 * Reads and writes FeatureDescription as a JSON object with the keys sub_title and
 * sub_description. Both values go through ParameterisedMessage adapters that are fetched from the
 * Moshi instance once, at construction. fromJson accepts the keys in any order and collects them
 * in nullable locals. It builds the object only after the closing brace, so sub_title must be
 * present and non-null, while sub_description may be absent or null. toJson always writes both
 * keys in the same fixed order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

public class FeatureDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureDescription>() {
  /**
   * Positions here match the when branches in fromJson: 0 is sub_title and 1 is sub_description.
   * Reordering one without the other would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub_title", "sub_description")

  private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "subTitle")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "subDescription")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeatureDescription").append(')') }

  public override fun fromJson(reader: JsonReader): FeatureDescription {
    var subTitle: ParameterisedMessage? = null
    var subDescription: ParameterisedMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for sub_title throws here, before the rest of the object is read.
        0 -> subTitle = parameterisedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle", "sub_title", reader)
        1 -> subDescription = nullableParameterisedMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureDescription(
        subTitle = subTitle ?: throw Util.missingProperty("subTitle", "sub_title", reader),
        subDescription = subDescription
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FeatureDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub_title")
    parameterisedMessageAdapter.toJson(writer, value_.subTitle)
    writer.name("sub_description")
    nullableParameterisedMessageAdapter.toJson(writer, value_.subDescription)
    writer.endObject()
  }
}
