/*
 * Reads and writes FeatureSection as a JSON object with Moshi, mapping the snake_case keys to the
 * constructor fields. fromJson walks the object once and fills a local slot for each key by its
 * index. It then builds the instance and requires only section_title. toJson writes all three keys
 * in a fixed order. The three member adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeatureSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureSection>() {
  /**
   * selectName returns the position in this list, so the order here must match the branches 0, 1
   * and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section_title",
      "section_subtitle", "section_features")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionTitle")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sectionSubtitle")

  private val nullableListOfNullableFeatureAdapter: JsonAdapter<List<Feature?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java), emptySet(),
      "sectionFeatures")

  override fun fromJson(reader: JsonReader): FeatureSection {
    var sectionTitle: String? = null
    var sectionSubtitle: String? = null
    var sectionFeatures: List<Feature?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for section_title fails here, while a repeated key simply
        // overwrites the earlier value.
        0 -> sectionTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sectionTitle", "section_title", reader)
        1 -> sectionSubtitle = nullableStringAdapter.fromJson(reader)
        2 -> sectionFeatures = nullableListOfNullableFeatureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureSection(
        sectionTitle = sectionTitle ?: throw Util.missingProperty("sectionTitle", "section_title",
            reader),
        sectionSubtitle = sectionSubtitle,
        sectionFeatures = sectionFeatures
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_title")
    stringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("section_subtitle")
    nullableStringAdapter.toJson(writer, value_.sectionSubtitle)
    writer.name("section_features")
    nullableListOfNullableFeatureAdapter.toJson(writer, value_.sectionFeatures)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 for the prefix, 14 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeatureSection").append(')') }
}
