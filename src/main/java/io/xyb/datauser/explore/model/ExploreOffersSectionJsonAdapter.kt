/*
 * Reads and writes ExploreOffersSection JSON with Moshi, handing section_title, main_banner and
 * items to child adapters resolved once from the Moshi instance. fromJson accepts the keys in any
 * order and skips unknown ones. It requires both section_title and items, while main_banner may be
 * null or absent. toJson writes all three keys in a fixed order and writes main_banner even when
 * it is null.
 */
package io.xyb.datauser.explore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class ExploreOffersSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExploreOffersSection>() {
  /**
   * selectName maps section_title to 0, main_banner to 1 and items to 2, so this order must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section_title", "main_banner",
      "items")

  private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "sectionTitle")

  private val nullableExploreMainBannerContentItemAdapter:
      JsonAdapter<ExploreMainBannerContentItem?> =
      moshi.adapter(ExploreMainBannerContentItem::class.java, emptySet(), "mainBanner")

  private
      val listOfExploreContentItemAdapter: JsonAdapter<List<ExploreContentItem>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ExploreContentItem::class.java), emptySet(),
      "items")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExploreOffersSection").append(')') }

  public override fun fromJson(reader: JsonReader): ExploreOffersSection {
    var sectionTitle: ParameterisedMessage? = null
    var mainBanner: ExploreMainBannerContentItem? = null
    var items: List<ExploreContentItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sectionTitle = parameterisedMessageAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sectionTitle", "section_title", reader)
        // There is no null check here, so a JSON null and a missing main_banner both leave
        // mainBanner null.
        1 -> mainBanner = nullableExploreMainBannerContentItemAdapter.fromJson(reader)
        // An explicit null for a required field throws unexpectedNull at once, while a key that
        // never appears is caught by missingProperty after the object ends.
        2 -> items = listOfExploreContentItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, {"section_title":{...},"items":[]} yields a section with a null banner and an
    // empty item list, while leaving out items throws.
    return ExploreOffersSection(
        sectionTitle = sectionTitle ?: throw Util.missingProperty("sectionTitle", "section_title",
            reader),
        mainBanner = mainBanner,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * Passing a null value throws instead of writing JSON null, and wrapping the adapter with
   * nullSafe is how null values can be written.
   */
  public override fun toJson(writer: JsonWriter, value_: ExploreOffersSection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section_title")
    parameterisedMessageAdapter.toJson(writer, value_.sectionTitle)
    writer.name("main_banner")
    nullableExploreMainBannerContentItemAdapter.toJson(writer, value_.mainBanner)
    writer.name("items")
    listOfExploreContentItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
