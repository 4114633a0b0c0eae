/*
 * Reads and writes ChildSection as a JSON object with two optional strings and an optional array
 * of SectionFeature. The array goes through a List adapter that Moshi builds from the
 * SectionFeature adapter, so each element follows that type's own JSON rules. Absent keys and
 * explicit nulls both leave a field null, and unknown keys are skipped.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChildSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ChildSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("section_title",
      "section_subtitle", "section_features")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sectionTitle")

  /**
   * Types.newParameterizedType describes List<SectionFeature> at runtime, which Moshi needs
   * because the List class literal alone loses the element type.
   */
  private val nullableListOfSectionFeatureAdapter: JsonAdapter<List<SectionFeature>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionFeature::class.java),
      emptySet(), "sectionFeatures")

  override fun fromJson(reader: JsonReader): ChildSection {
    reader.beginObject()
    var sectionTitle: String? = null
    var sectionSubtitle: String? = null
    var sectionFeatures: List<SectionFeature>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sectionTitle = nullableStringAdapter.fromJson(reader)
        1 -> sectionSubtitle = nullableStringAdapter.fromJson(reader)
        // A JSON null gives null rather than an empty list, and an exception from any element
        // aborts reading the whole section.
        2 -> sectionFeatures = nullableListOfSectionFeatureAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChildSection(
        sectionTitle = sectionTitle,
        sectionSubtitle = sectionSubtitle,
        sectionFeatures = sectionFeatures
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChildSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_title")
    nullableStringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("section_subtitle")
    nullableStringAdapter.toJson(writer, value_.sectionSubtitle)
    writer.name("section_features")
    nullableListOfSectionFeatureAdapter.toJson(writer, value_.sectionFeatures)
    writer.endObject()
  }

  /**
   * Capacity 34 is 21 for the prefix plus 12 for "ChildSection" plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChildSection").append(')') }
}
