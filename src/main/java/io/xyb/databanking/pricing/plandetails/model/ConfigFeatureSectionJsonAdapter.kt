/*
 * Reads and writes ConfigFeatureSection as a JSON object, handing each field to a Moshi adapter
 * looked up once in the constructor. fromJson walks the object's names, matches each against a
 * fixed options table and fills local variables that start as null, so any absent key yields a
 * null property. toJson writes the same seven keys in table order. The options table, the when
 * branches and the written names must stay in step, so adding a field means changing all three.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.datacommon.model.ParameterisedMessage

internal class ConfigFeatureSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigFeatureSection>() {
  /**
   * Position in this list is the index selectName returns, e.g. "header_dialog" is 3 and lands in
   * headerDialog; reordering it without the when branches would put values in the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section_action_identifier",
      "section_title", "section_button_title", "header_dialog", "section_footer",
      "section_features", "child_section")

  /**
   * One String adapter serves all three text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sectionAction")

  private val nullableHeaderDialogAdapter: JsonAdapter<HeaderDialog?> =
      moshi.adapter(HeaderDialog::class.java, emptySet(), "headerDialog")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "sectionFooter")

  private val nullableListOfSectionFeatureAdapter: JsonAdapter<List<SectionFeature>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionFeature::class.java),
      emptySet(), "sectionFeatures")

  private val nullableChildSectionAdapter: JsonAdapter<ChildSection?> =
      moshi.adapter(ChildSection::class.java, emptySet(), "childSection")

  override fun fromJson(reader: JsonReader): ConfigFeatureSection {
    reader.beginObject()
    var sectionAction: String? = null
    var sectionTitle: String? = null
    var sectionButtonTitle: String? = null
    var headerDialog: HeaderDialog? = null
    var sectionFooter: ParameterisedMessage? = null
    var sectionFeatures: List<SectionFeature>? = null
    var childSection: ChildSection? = null
    while (reader.hasNext()) {
      // A key that appears twice is read both times and the later value wins.
      when (reader.selectName(options)) {
        0 -> sectionAction = nullableStringAdapter.fromJson(reader)
        1 -> sectionTitle = nullableStringAdapter.fromJson(reader)
        2 -> sectionButtonTitle = nullableStringAdapter.fromJson(reader)
        3 -> headerDialog = nullableHeaderDialogAdapter.fromJson(reader)
        4 -> sectionFooter = nullableParameterisedMessageAdapter.fromJson(reader)
        5 -> sectionFeatures = nullableListOfSectionFeatureAdapter.fromJson(reader)
        6 -> childSection = nullableChildSectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Every property accepts null, so the object is built without any missing-field check.
    reader.endObject()
    return ConfigFeatureSection(
        sectionAction = sectionAction,
        sectionTitle = sectionTitle,
        sectionButtonTitle = sectionButtonTitle,
        headerDialog = headerDialog,
        sectionFooter = sectionFooter,
        sectionFeatures = sectionFeatures,
        childSection = childSection
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigFeatureSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven names are written in table order whatever their values, so the output key order is
    // fixed.
    writer.beginObject()
    writer.name("section_action_identifier")
    nullableStringAdapter.toJson(writer, value_.sectionAction)
    writer.name("section_title")
    nullableStringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("section_button_title")
    nullableStringAdapter.toJson(writer, value_.sectionButtonTitle)
    writer.name("header_dialog")
    nullableHeaderDialogAdapter.toJson(writer, value_.headerDialog)
    writer.name("section_footer")
    nullableParameterisedMessageAdapter.toJson(writer, value_.sectionFooter)
    writer.name("section_features")
    nullableListOfSectionFeatureAdapter.toJson(writer, value_.sectionFeatures)
    writer.name("child_section")
    nullableChildSectionAdapter.toJson(writer, value_.childSection)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the result: "GeneratedJsonAdapter(" (21) plus
   * "ConfigFeatureSection" (20) plus ")" (1).
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ConfigFeatureSection").append(')')
  }
}
