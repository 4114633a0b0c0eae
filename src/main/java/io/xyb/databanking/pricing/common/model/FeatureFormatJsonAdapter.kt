/*
 * Converts FeatureFormat to and from a JSON object with seven snake_case keys. Each value goes
 * through a typed adapter fetched from Moshi at construction: a String adapter for required text,
 * one nullable String adapter shared by the description and the footer, and adapters for
 * ParameterisedMessage, FeatureComparison and a List of MoreInfo. fromJson fills nullable locals
 * in any key order and checks the three required fields only after endObject. toJson writes every
 * key, nulls included, in options order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

public class FeatureFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureFormat>() {
  /**
   * Positions 0 to 6 are the branch numbers in fromJson's when. Adding or moving a key means
   * updating both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feature_identifier",
      "feature_name", "feature_description", "feature_enhanced_description", "feature_comparison",
      "feature_footer", "more_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureIdentifier")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "featureDescription")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "featureEnhancedDescription")

  private val featureComparisonAdapter: JsonAdapter<FeatureComparison> =
      moshi.adapter(FeatureComparison::class.java, emptySet(), "featureComparison")

  /**
   * newParameterizedType builds the List<MoreInfo> type, so the adapter Moshi returns decodes each
   * element as MoreInfo.
   */
  private val nullableListOfMoreInfoAdapter: JsonAdapter<List<MoreInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoreInfo::class.java), emptySet(),
      "moreInfo")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FeatureFormat").append(')') }

  public override fun fromJson(reader: JsonReader): FeatureFormat {
    var featureIdentifier: String? = null
    var featureName: String? = null
    var featureDescription: String? = null
    var featureEnhancedDescription: ParameterisedMessage? = null
    var featureComparison: FeatureComparison? = null
    var footer: String? = null
    var moreInfo: List<MoreInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that holds an explicit null fails at once with unexpectedNull. An
        // absent key fails later with missingProperty, so the two errors tell the cases apart.
        0 -> featureIdentifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("featureIdentifier", "feature_identifier", reader)
        1 -> featureName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureName",
            "feature_name", reader)
        // The same nullable String adapter serves featureDescription and footer. Either key may
        // hold null or be left out.
        2 -> featureDescription = nullableStringAdapter.fromJson(reader)
        3 -> featureEnhancedDescription = nullableParameterisedMessageAdapter.fromJson(reader)
        4 -> featureComparison = featureComparisonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("featureComparison", "feature_comparison", reader)
        5 -> footer = nullableStringAdapter.fromJson(reader)
        6 -> moreInfo = nullableListOfMoreInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A required local still null here means its key never appeared. For example, a payload with
    // only feature_identifier and feature_name fails on featureComparison.
    reader.endObject()
    return FeatureFormat(
        featureIdentifier = featureIdentifier ?:
            throw Util.missingProperty("featureIdentifier", "feature_identifier", reader),
        featureName = featureName ?: throw Util.missingProperty("featureName", "feature_name",
            reader),
        featureDescription = featureDescription,
        featureEnhancedDescription = featureEnhancedDescription,
        featureComparison = featureComparison ?:
            throw Util.missingProperty("featureComparison", "feature_comparison", reader),
        footer = footer,
        moreInfo = moreInfo
    )
  }

  /**
   * A null FeatureFormat throws instead of being written as JSON null. Optional fields are still
   * written as their key, followed by whatever the nullable adapters emit for null.
   */
  public override fun toJson(writer: JsonWriter, value_: FeatureFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feature_identifier")
    stringAdapter.toJson(writer, value_.featureIdentifier)
    writer.name("feature_name")
    stringAdapter.toJson(writer, value_.featureName)
    writer.name("feature_description")
    nullableStringAdapter.toJson(writer, value_.featureDescription)
    writer.name("feature_enhanced_description")
    nullableParameterisedMessageAdapter.toJson(writer, value_.featureEnhancedDescription)
    writer.name("feature_comparison")
    featureComparisonAdapter.toJson(writer, value_.featureComparison)
    writer.name("feature_footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("more_info")
    nullableListOfMoreInfoAdapter.toJson(writer, value_.moreInfo)
    writer.endObject()
  }
}
