/*
 * Reads and writes Feature as a JSON object with the keys feature_identifier, feature_name,
 * icon_url and description. Only feature_identifier is required. The name and the icon URL share
 * one nullable String adapter, and the description uses a nullable ParameterisedMessage adapter;
 * all are fetched from Moshi when this adapter is built. fromJson accepts keys in any order, skips
 * unknown ones and validates after endObject. toJson writes all four keys in options order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

public class FeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feature_identifier",
      "feature_name", "icon_url", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureIdentifier")

  /**
   * The last argument is only a label passed to Moshi. The same adapter also reads and writes
   * iconUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "featureName")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "description")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')') }

  public override fun fromJson(reader: JsonReader): Feature {
    var featureIdentifier: String? = null
    var featureName: String? = null
    var iconUrl: String? = null
    var description: ParameterisedMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null identifier fails here. An absent one fails after endObject with
        // missingProperty.
        0 -> featureIdentifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("featureIdentifier", "feature_identifier", reader)
        1 -> featureName = nullableStringAdapter.fromJson(reader)
        2 -> iconUrl = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableParameterisedMessageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object carrying only {"feature_identifier":"x"} yields a Feature whose other three
    // properties are null.
    return Feature(
        featureIdentifier = featureIdentifier ?:
            throw Util.missingProperty("featureIdentifier", "feature_identifier", reader),
        featureName = featureName,
        iconUrl = iconUrl,
        description = description
    )
  }

  /**
   * A null Feature throws instead of producing JSON null. Wrap the adapter with nullSafe() when a
   * null must be written.
   */
  public override fun toJson(writer: JsonWriter, value_: Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feature_identifier")
    stringAdapter.toJson(writer, value_.featureIdentifier)
    writer.name("feature_name")
    nullableStringAdapter.toJson(writer, value_.featureName)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("description")
    nullableParameterisedMessageAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
