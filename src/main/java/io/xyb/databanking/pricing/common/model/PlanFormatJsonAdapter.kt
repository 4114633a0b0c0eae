/*
 * Reads and writes PlanFormat as a JSON object, mapping each snake_case key to its property
 * through three nested adapters taken from the Moshi instance at construction. fromJson walks the
 * object key by key, keeps the last value seen for each key, skips unknown keys and builds the
 * plan once the object closes. toJson writes all eight keys in a fixed order.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.model.ParameterisedMessage

public class PlanFormatJsonAdapter(moshi: Moshi) : JsonAdapter<PlanFormat>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson, and inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plan_name", "plan_description",
      "plan_color", "plan_features", "plan_standard_footer", "plan_sticky_footer",
      "plan_overview_onboarding_footer", "illustration_identifier")

  /**
   * One string adapter serves all four string fields, even though it is requested under the
   * planName label.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "planName")

  /**
   * List<String> is built as a parameterised type so that Moshi supplies a list adapter rather
   * than one for a raw List.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "planFeatures")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "planFooter")

  public override fun fromJson(reader: JsonReader): PlanFormat {
    var planName: String? = null
    var planDescription: String? = null
    var planColor: String? = null
    var planFeatures: List<String?>? = null
    var planFooter: ParameterisedMessage? = null
    var planStickyFooter: ParameterisedMessage? = null
    var planOverviewOnbFooter: ParameterisedMessage? = null
    var illustrationIdentifier: String? = null
    // A key missing from the input leaves its local at null, and no field is required, so an empty
    // object {} yields a PlanFormat with every property null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> planName = nullableStringAdapter.fromJson(reader)
        1 -> planDescription = nullableStringAdapter.fromJson(reader)
        2 -> planColor = nullableStringAdapter.fromJson(reader)
        3 -> planFeatures = nullableListOfNullableStringAdapter.fromJson(reader)
        4 -> planFooter = nullableParameterisedMessageAdapter.fromJson(reader)
        5 -> planStickyFooter = nullableParameterisedMessageAdapter.fromJson(reader)
        6 -> planOverviewOnbFooter = nullableParameterisedMessageAdapter.fromJson(reader)
        7 -> illustrationIdentifier = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, otherwise the reader would be left on the
          // unknown value when the loop reads the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlanFormat(
        planName = planName,
        planDescription = planDescription,
        planColor = planColor,
        planFeatures = planFeatures,
        planFooter = planFooter,
        planStickyFooter = planStickyFooter,
        planOverviewOnbFooter = planOverviewOnbFooter,
        illustrationIdentifier = illustrationIdentifier
    )
  }

  /**
   * Throws on a null plan instead of writing JSON null, so nullable plans need nullSafe() around
   * this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PlanFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_name")
    nullableStringAdapter.toJson(writer, value_.planName)
    writer.name("plan_description")
    nullableStringAdapter.toJson(writer, value_.planDescription)
    writer.name("plan_color")
    nullableStringAdapter.toJson(writer, value_.planColor)
    writer.name("plan_features")
    nullableListOfNullableStringAdapter.toJson(writer, value_.planFeatures)
    writer.name("plan_standard_footer")
    nullableParameterisedMessageAdapter.toJson(writer, value_.planFooter)
    writer.name("plan_sticky_footer")
    nullableParameterisedMessageAdapter.toJson(writer, value_.planStickyFooter)
    writer.name("plan_overview_onboarding_footer")
    nullableParameterisedMessageAdapter.toJson(writer, value_.planOverviewOnbFooter)
    writer.name("illustration_identifier")
    nullableStringAdapter.toJson(writer, value_.illustrationIdentifier)
    writer.endObject()
  }

  /**
   * The capacity of 32 matches the label exactly: 21 characters for the prefix, 10 for PlanFormat
   * and 1 for the bracket.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PlanFormat").append(')') }
}
