/*
 * Reads and writes Field as JSON with Moshi, translating snake_case names such as localized_hint
 * and input_pattern to the hint and pattern properties. fromJson reads the object in one pass,
 * dispatching by each name's index in options, and only localizedName and input are required. The
 * nested input object is handed to the FieldInput adapter obtained from the same Moshi instance.
 * toJson writes all eight names in a fixed order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldJsonAdapter(moshi: Moshi) : JsonAdapter<Field>() {
  /**
   * Index order here must match the numbered branches in fromJson. It is the JSON names, not the
   * Kotlin property names, that get matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("localized_name",
      "localized_hint", "additional_info", "input_pattern", "tags", "input",
      "visibility_conditions", "option_decorations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "localizedName")

  /**
   * One nullable string adapter serves both localized_hint and input_pattern.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hint")

  private val nullableFieldAdditionalInfoAdapter: JsonAdapter<FieldAdditionalInfo?> =
      moshi.adapter(FieldAdditionalInfo::class.java, emptySet(), "additionalInfo")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val fieldInputAdapter: JsonAdapter<FieldInput> = moshi.adapter(FieldInput::class.java,
      emptySet(), "input")

  private val nullableListOfVisibilityConditionAdapter: JsonAdapter<List<VisibilityCondition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VisibilityCondition::class.java),
      emptySet(), "visibilityConditions")

  private val nullableListOfOptionDecorationAdapter: JsonAdapter<List<OptionDecoration>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionDecoration::class.java),
      emptySet(), "optionDecorations")

  override fun fromJson(reader: JsonReader): Field {
    var localizedName: String? = null
    var hint: String? = null
    var additionalInfo: FieldAdditionalInfo? = null
    var pattern: String? = null
    var tags: List<String>? = null
    var input: FieldInput? = null
    var visibilityConditions: List<VisibilityCondition>? = null
    var optionDecorations: List<OptionDecoration>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped with their values, and a repeated name overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        // localized_name must be a non-null string: a JSON null fails here, and an absent name
        // fails after the loop.
        0 -> localizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedName",
            "localized_name", reader)
        // hint, additional_info, input_pattern, tags, visibility_conditions and option_decorations
        // may be missing or null, and stay null in that case.
        1 -> hint = nullableStringAdapter.fromJson(reader)
        2 -> additionalInfo = nullableFieldAdditionalInfoAdapter.fromJson(reader)
        3 -> pattern = nullableStringAdapter.fromJson(reader)
        4 -> tags = nullableListOfStringAdapter.fromJson(reader)
        // The elvis turns a null result for input into unexpectedNull, so a Field is never built
        // without an input.
        5 -> input = fieldInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input",
            "input", reader)
        6 -> visibilityConditions = nullableListOfVisibilityConditionAdapter.fromJson(reader)
        7 -> optionDecorations = nullableListOfOptionDecorationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only here, after endObject, so the error for a missing
    // localized_name or input comes only once the whole object has been consumed.
    return Field(
        localizedName = localizedName ?: throw Util.missingProperty("localizedName",
            "localized_name", reader),
        hint = hint,
        additionalInfo = additionalInfo,
        pattern = pattern,
        tags = tags,
        input = input ?: throw Util.missingProperty("input", "input", reader),
        visibilityConditions = visibilityConditions,
        optionDecorations = optionDecorations
    )
  }

  /**
   * Writes every name even when its value is null. Whether those nulls appear in the output
   * depends on the JsonWriter's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Field?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localized_name")
    stringAdapter.toJson(writer, value_.localizedName)
    writer.name("localized_hint")
    nullableStringAdapter.toJson(writer, value_.hint)
    writer.name("additional_info")
    nullableFieldAdditionalInfoAdapter.toJson(writer, value_.additionalInfo)
    writer.name("input_pattern")
    nullableStringAdapter.toJson(writer, value_.pattern)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("input")
    fieldInputAdapter.toJson(writer, value_.input)
    writer.name("visibility_conditions")
    nullableListOfVisibilityConditionAdapter.toJson(writer, value_.visibilityConditions)
    writer.name("option_decorations")
    nullableListOfOptionDecorationAdapter.toJson(writer, value_.optionDecorations)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Field").append(')')
    }
}
