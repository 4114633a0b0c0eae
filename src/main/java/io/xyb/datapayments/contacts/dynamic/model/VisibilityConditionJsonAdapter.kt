/*
 * Reads and writes VisibilityCondition as JSON with Moshi by matching each key to its index in a
 * fixed options table and passing the value to a typed child adapter. fromJson collects values
 * into nullable locals and calls the constructor only at the end. It fails when depends_on or type
 * is missing or null, while both selected_option fields may be missing or null. toJson writes all
 * four keys in the same order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VisibilityConditionJsonAdapter(moshi: Moshi) : JsonAdapter<VisibilityCondition>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("depends_on", "type",
      "selected_option", "selected_options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dependsOn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "selectedOption")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selectedOptions")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VisibilityCondition").append(')') }

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): VisibilityCondition {
    var dependsOn: String? = null
    var type: String? = null
    var selectedOption: String? = null
    var selectedOptions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // dependsOn was declared non-null, so fail
          dependsOn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dependsOn",
              "depends_on", reader)
        }
        1 -> {
          // type was declared non-null, so fail
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> selectedOption = nullableStringAdapter.fromJson(reader)
        // Both option fields can be set at once, and toEntity then uses selected_options and
        // ignores selected_option.
        3 -> selectedOptions = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"depends_on":"x"} reaches this point with type still null and throws
    // missingProperty.
    return VisibilityCondition(
        dependsOn = dependsOn ?: throw Util.missingProperty("dependsOn", "depends_on", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        selectedOption = selectedOption,
        selectedOptions = selectedOptions
    )
  }

  /**
   * Null fields are still written, so selected_option and selected_options always appear in the
   * output.
   */
  override fun toJson(writer: JsonWriter, value_: VisibilityCondition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("depends_on")
    stringAdapter.toJson(writer, value_.dependsOn)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("selected_option")
    nullableStringAdapter.toJson(writer, value_.selectedOption)
    writer.name("selected_options")
    nullableListOfStringAdapter.toJson(writer, value_.selectedOptions)
    writer.endObject()
  }
}
